/*
 * Declares the customer HTTP API for Retrofit: each method maps to one request whose verb and path
 * come from its annotation, and returns a Call that sends nothing until it is executed or
 * enqueued. Every method takes a @HeaderMap, so the caller supplies the full header set on each
 * call rather than through per-method header annotations. Paths start with T003 and have no
 * leading slash, so Retrofit resolves them relative to the base URL's path. Booking ids are passed
 * as String path values everywhere except updateRequestUrl, which takes a long.
 */
package com.obmelor.networking.customer;

import com.obmelor.models.BuyMeBookingDetailsOutputModel;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.PromoCodeVerifyRequestModel;
import com.obmelor.models.PromocodeDataModel;
import com.obmelor.models.customer.AddAddressInputModel;
import com.obmelor.models.customer.BookingListModel;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerEndPoints {

    //Request Booking API
    @POST("T003/secure/bookings")
    Call<BookingRequestModel> bookingRequestUrl(@HeaderMap Map<String, String> headers,
                                                @Body BookingRequestModel bookingRequestModel);

    //Update Booking Request
    @PUT("T003/secure/bookings/update/{bookingId}")
    Call<BookingRequestModel> updateRequestUrl(@HeaderMap Map<String, String> headers,
                                                       @Path("bookingId") long bookingId,
                                                       @Body BookingRequestModel bookingRequestModel);

    //Update booking status
    @POST("T003/secure/bookings/{bookingId}/set-status")
    Call<UpdateBookingStatusModel> updateBookingStatus(
            @HeaderMap Map<String, String> headers, @Path("bookingId") String  id,
            @Body CancelBookingInputModel data);

    //Update buy-me booking status
    @POST("T003/secure/buy-me-bookings/{bookingId}/set-status")
    Call<UpdateBookingStatusModel> updateBuyMeBookingStatus(
            @HeaderMap Map<String, String> headers, @Path("bookingId") String  id,
            @Body CancelBookingInputModel data);


    //Booking List API
    @GET("T003/secure/bookings-list")
    Call<BookingListModel> bookingListUrl(@HeaderMap Map<String, String> headers,
                                          @Query("type") String type, @Query("limit") int limit, @Query("offset") int offset);

    //Active booking data API
    @GET("T003/{type}/booking")
    Call<CommonSuccessMessageModel> activeBookingDataUrl(@HeaderMap Map<String, String> headers,
                                                         @Path("type") String type);

    //OTP Request API
    @POST("T003/users/send-otp")
    Call<CommonSuccessMessageModel> otpRequestUrl(@HeaderMap Map<String, String> headers,
                                                  @Body OtpRequestModel otpRequestModel);

    //OTP Verification API
    @POST("T003/users/verify-otp")
    Call<VerifyOtpResponseModel> verifyOtpUrl(@HeaderMap Map<String, String> headers,
                                              @Body VerifyOtpRequestModel verifyOtpRequestModel);

    //URL FOR GETTING PAYMENT URL
    @POST("T003/secure/syberpay/payment-url")
    Call<PaymentUrlOuput> getPaymentUrl(@HeaderMap Map<String, String> headers,
                                        @Body PaymentUrlInput paymentUrlInput);

    //Getting user addresses
    @GET("T003/secure/users/{userId}/addresses")
    Call<ArrayList<GetUserAddressOutputModel>> getUserAddress(@HeaderMap Map<String, String> headers,
                                                              @Path("userId") String userId);

    //ADDING ADDRESS TO USER
    @POST("T003/secure/users/{userId}/addresses")
    Call<GetUserAddressOutputModel> addUserAddress(@HeaderMap Map<String, String> headers,
                                                   @Path("userId") String userId,
                                                   @Body AddAddressInputModel addAddressInputModel);

    //Removing address from user
    @HTTP(method = "DELETE", path = "T003/secure/users/{userId}/addresses/{addressId}",
            hasBody = false)
    Call<CommonSuccessMessageModel> removeUserAddress(@HeaderMap Map<String, String> headers,
                                                      @Path("userId") String userId, @Path("addressId") long addressId);

    //Getting last booking data
    @GET("T003/secure/user-last-booking-data")
    Call<List<SenderReceiverDataModel>> getUserLastBookings(@HeaderMap Map<String, String> headers,
                                                            @Query("isBuyMe") boolean isBuyMe);

    /**
     * Fetches one buy-me booking by its String id with a GET and no body.
     * CustomerAcceptBuyMeBooking returns the same BuyMeBookingDetailsOutputModel type and targets
     * the accept-booking sub-path of this same {bookingId} resource.
     */
    @GET("T003/secure/buy-me-bookings/{bookingId}")
    Call<BuyMeBookingDetailsOutputModel> getBuyMeDetails(@HeaderMap Map<String, String> headers,
                                                         @Path("bookingId") String bookingId);

    //Get Estimation API
    @POST("T003/secure/booking-estimations")
    Call<EstimationResponseModel> estimationUrl(@HeaderMap Map<String, String> headers,
                                                @Body EstimationRequestModel orderRequestModel);

    //Promo code Verification API
    @POST("T003/secure/promo-codes/{promoCode}/verify")
    Call<PromocodeDataModel> promoCodeVerifyUrl(@HeaderMap Map<String, String> headers,
                                                @Path("promoCode") String promoCode, @Query("type") String type,
                                                @Body PromoCodeVerifyRequestModel promoCodeVerifyRequestModel);


    //Request Buy ME Booking API
    @POST("T003/secure/buy-me-bookings")
    Call<BuyMeBookingResponseModel> buyMeBookingRequestUrl(@HeaderMap Map<String, String> headers,
                                                           @Body BuyMeBookingRequestModel buyMeBookingRequestModel);

    //Customer accepts buy-me booking
    @GET("T003/secure/buy-me-bookings/{bookingId}/accept-booking")
    Call<BuyMeBookingDetailsOutputModel> CustomerAcceptBuyMeBooking(@HeaderMap Map<String, String> headers,
                                                                    @Path("bookingId") String id);


    //Mail Invoice
    @POST("T003/secure/bookings/{bookingId}/mail-invoice")
    Call<CommonSuccessMessageModel> mailInvoice(@HeaderMap Map<String, String> headers,
                                                @Path("bookingId") String bookingId);


}
