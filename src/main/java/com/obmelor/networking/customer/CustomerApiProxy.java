/*
 * Declares the customer-side network operations as callback-style methods. Each method takes an
 * ApiCallback typed to the response model, followed by the request data, and returns nothing, so a
 * result can only come back through that callback. The methods line up with calls in
 * CustomerEndPoints but take no header map, so an implementation has to supply the headers that
 * every endpoint there requires.
 */
package com.obmelor.networking.customer;

import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.PromoCodeVerifyRequestModel;
import com.obmelor.models.PromocodeDataModel;
import com.obmelor.models.customer.AddAddressInputModel;
import com.obmelor.models.customer.BookingRequestModel;
import com.obmelor.models.customer.BuyMeBookingRequestModel;
import com.obmelor.models.customer.BuyMeBookingResponseModel;
import com.obmelor.models.customer.CancelBookingInputModel;
import com.obmelor.models.customer.EstimationRequestModel;
import com.obmelor.models.customer.EstimationResponseModel;
import com.obmelor.models.customer.GetUserAddressOutputModel;
import com.obmelor.models.customer.OtpRequestModel;
import com.obmelor.models.customer.PaymentUrlInput;
import com.obmelor.models.customer.PaymentUrlOuput;
import com.obmelor.models.customer.SenderReceiverDataModel;
import com.obmelor.models.customer.UpdateBookingStatusModel;
import com.obmelor.models.customer.VerifyOtpRequestModel;
import com.obmelor.models.customer.VerifyOtpResponseModel;

import app.network2.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method is void, so a caller cannot wait on or inspect a request through this interface and
 * must act on the outcome inside the callback it passes.
 */
public interface CustomerApiProxy {

    void bookingRequest(
            final ApiCallback<BookingRequestModel> bookingRequestModelApiCallback, BookingRequestModel bookingRequestModel);

    /**
     * bookingId is a long here, matching the long path value of updateRequestUrl, whereas the
     * status-update methods below take the booking id as a String.
     */
    void updateBookingRequest(final ApiCallback<BookingRequestModel> bookingRequestModelApiCallback,
                              BookingRequestModel bookingRequestModel, long bookingId);

    void buyMeBookingRequest(final ApiCallback<BuyMeBookingResponseModel> buyMeBookingResponseModelApiCallback,
                             BuyMeBookingRequestModel buyMeBookingRequestModel);

    void sendOtp(final ApiCallback<CommonSuccessMessageModel> commonSuccessMessageModelApiCallback,
                 OtpRequestModel otpRequestModel);

    void verifyOtp(final ApiCallback<VerifyOtpResponseModel> verifyOtpResponseModelApiCallback,
                   VerifyOtpRequestModel verifyOtpRequestModel);

    /**
     * The String bookingId and CancelBookingInputModel match the signature of updateBookingStatus
     * in CustomerEndPoints; updateBuyMeBookingStatus2 below has the same shape but matches
     * updateBuyMeBookingStatus.
     */
    void updateBookingStatus2(final ApiCallback<UpdateBookingStatusModel> updateBookingStatusModelApiCallback,
                              String bookingId, CancelBookingInputModel cancelBookingInputModel);

    /**
     * userId and the model correspond to the {userId} segment and body of addUserAddress in
     * CustomerEndPoints; the callback gets one GetUserAddressOutputModel, while getUserAddress
     * gets an ArrayList of them.
     */
    void addUserAddress(final ApiCallback<GetUserAddressOutputModel> getUserAddressOutputModelApiCallback,
                        @Path("userId") String userId, @Body AddAddressInputModel addAddressInputModel);

    void updateBuyMeBookingStatus2(final ApiCallback<UpdateBookingStatusModel>  updateBookingStatusModelApiCallback,
                                   String bookingId, CancelBookingInputModel cancelBookingInputModel);

    void getEstimation(final ApiCallback<EstimationResponseModel> estimationResponseModelApiCallback,
                       @Body EstimationRequestModel estimationRequestModel);

    void getPaymentUrl(final ApiCallback<PaymentUrlOuput> paymentUrlOuputApiCallback,
                       @Body PaymentUrlInput paymentUrlInput);

    void getUserAddress(final ApiCallback<ArrayList<GetUserAddressOutputModel>> arrayListApiCallback,
                        @Path("userId") String userId);

    /**
     * Retrofit writes a boolean query value as its text, so the matching endpoint receives
     * isBuyMe=true or isBuyMe=false.
     */
    void getUserLastBookings(final ApiCallback<List<SenderReceiverDataModel>> senderReceiverDataModelApiCallback,
                             @Query("isBuyMe") boolean isBuyMe);

    void removeUserAddress(final ApiCallback<CommonSuccessMessageModel> commonSuccessMessageModelApiCallback,
                           @Path("userId") String userId, @Path("addressId") long addressId);

    /**
     * promoCode fills a path segment, type goes into the query string and the model becomes the
     * body; code ABC with type X gives T003/secure/promo-codes/ABC/verify?type=X.
     */
    void verifyPromoCode(final ApiCallback<PromocodeDataModel> promocodeDataModelApiCallback,
                         @Path("promoCode") String promoCode, @Query("type") String type,
                         @Body PromoCodeVerifyRequestModel promoCodeVerifyRequestModel);

    /**
     * Asks the server to mail the invoice of the booking to the customer.
     */
    void mailInvoice(final ApiCallback<CommonSuccessMessageModel> commonSuccessMessageModelApiCallback,
                     @Path("bookingId") String bookingId);
}
