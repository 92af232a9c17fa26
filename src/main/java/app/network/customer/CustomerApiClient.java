/*
 * Implements CustomerApiProxy by turning each customer request into a Retrofit call on
 * CustomerEndPoints. Each method passes ApiCaller.enqueue2 a lambda that builds the call, together
 * with the caller's callback, so results come back through ApiCallback rather than as return
 * values. The Retrofit instance is taken from RetrofitClient once, when the shared instance is
 * built, and an endpoint proxy is created inside each lambda. All requests except sendOtp and
 * verifyOtp carry the authenticated JSON headers.
 */
package app.network.customer;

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
import com.obmelor.networking.customer.CustomerApiProxy;
import com.obmelor.networking.customer.CustomerEndPoints;

import app.common.RequestHeaders;
import app.network2.ApiCallback;
import app.network2.ApiCaller;
import app.network2.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class CustomerApiClient implements CustomerApiProxy {
    /**
     * The shared instance, created lazily by the synchronized getInstance.
     */
    public static CustomerApiClient instance;
    /**
     * Taken from RetrofitClient in the constructor and reused by every request this instance
     * makes.
     */
    public final Retrofit retrofit;

    public CustomerApiClient() {
        this.retrofit = RetrofitClient.getRetrofit();
    }

    /**
     * Synchronized, so concurrent first calls cannot build two clients.
     */
    public static synchronized CustomerApiClient getInstance() {
        if (instance==null) {
            instance =new CustomerApiClient();
        }
        return instance;
    }

    @Override
    public void addUserAddress(ApiCallback<GetUserAddressOutputModel> cb, String uId, AddAddressInputModel input) {
        // Sends the new address for user uId, and cb receives the resulting address model.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .addUserAddress(RequestHeaders.authJsonHeaders(), uId, input);
        }, cb);
    }

    @Override
    public void updateBookingStatus2(ApiCallback<UpdateBookingStatusModel> cb, String id, CancelBookingInputModel dto) {
        // Routes to the endpoint's updateBookingStatus with the booking id and the cancel input
        // body.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .updateBookingStatus(RequestHeaders.authJsonHeaders(), id, dto);
        }, cb);
    }

    @Override
    public void getEstimation(
            ApiCallback<EstimationResponseModel> cb,
            EstimationRequestModel estimationRequestModel) {
        // Posts the estimation request body; the estimation response arrives through cb.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .estimationUrl(RequestHeaders.authJsonHeaders(), estimationRequestModel);
        }, cb);
    }
//////////Payment
    @Override
    public void getPaymentUrl(ApiCallback<PaymentUrlOuput> cb, PaymentUrlInput paymentUrlInput) {
        // Sends the payment input; cb receives the PaymentUrlOuput result.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .getPaymentUrl(RequestHeaders.authJsonHeaders(), paymentUrlInput);
        }, cb);
    }

    @Override
    public void getUserAddress(ApiCallback<ArrayList<GetUserAddressOutputModel>> cb, String uId) {
        // The address list for uId arrives through cb as an ArrayList.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .getUserAddress(RequestHeaders.authJsonHeaders(), uId);
        }, cb);
    }

    @Override
    public void getUserLastBookings(ApiCallback<List<SenderReceiverDataModel>> cb, boolean buyMeBooking) {
        // The buyMeBooking flag is forwarded unchanged as the endpoint's only argument besides the
        // headers.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .getUserLastBookings(RequestHeaders.authJsonHeaders(), buyMeBooking);
        }, cb);
    }

    @Override
    public void removeUserAddress(ApiCallback<CommonSuccessMessageModel> cb, String uId, long addressId) {
        // Passes uId and the numeric addressId to the endpoint, in that order.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .removeUserAddress(
                            RequestHeaders.authJsonHeaders(),
                            uId,
                            addressId
                    );
        }, cb);
    }

    @Override
    public void verifyPromoCode(ApiCallback<PromocodeDataModel> cb, String promoCode, String typeOfService, PromoCodeVerifyRequestModel promocodeVerifyRequestInput) {
        // Forwards the promo code, the service type and the verification body, in that order,
        // after the headers.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .promoCodeVerifyUrl(RequestHeaders.authJsonHeaders(), promoCode,typeOfService, promocodeVerifyRequestInput);
        }, cb);
    }

    @Override
    public void sendOtp(ApiCallback<CommonSuccessMessageModel> cb, OtpRequestModel otpRequestModel) {
        // Uses the plain JSON headers without authorization, as verifyOtp does.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .otpRequestUrl(RequestHeaders.jsonHeaders(), otpRequestModel);
        }, cb);
    }

    @Override
    public void verifyOtp(ApiCallback<VerifyOtpResponseModel> cb, VerifyOtpRequestModel verifyOtpRequestModel) {
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .verifyOtpUrl(RequestHeaders.jsonHeaders(), verifyOtpRequestModel);
        }, cb);
    }

    @Override
    public void bookingRequest(ApiCallback<BookingRequestModel> cb, BookingRequestModel bookingRequestModel) {
        // Creates a booking; cb receives a BookingRequestModel, the same type as the body sent.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .bookingRequestUrl(RequestHeaders.authJsonHeaders(), bookingRequestModel);
        }, cb);
    }

    @Override
    public void updateBookingRequest(ApiCallback<BookingRequestModel> cb, BookingRequestModel bookingRequestModel, long bookingId) {
        // The endpoint takes bookingId before the body, the reverse of this method's parameter
        // order.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .updateRequestUrl(RequestHeaders.authJsonHeaders(),bookingId, bookingRequestModel);
        }, cb);
    }

    @Override
    public void buyMeBookingRequest(ApiCallback<BuyMeBookingResponseModel> cb, BuyMeBookingRequestModel buyMeBookingRequestModel) {
        // Buy-me bookings use their own request and response models and their own endpoint.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .buyMeBookingRequestUrl(RequestHeaders.authJsonHeaders(), buyMeBookingRequestModel);
        }, cb);
    }

    @Override
    public void updateBuyMeBookingStatus2(ApiCallback<UpdateBookingStatusModel> cb, String buyMeBookingId, CancelBookingInputModel buyMeBookingRequestModel) {
        // Routes to updateBuyMeBookingStatus with the same CancelBookingInputModel body type that
        // updateBookingStatus2 uses.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .updateBuyMeBookingStatus(RequestHeaders.authJsonHeaders(),buyMeBookingId, buyMeBookingRequestModel);
        }, cb);
    }

    @Override
    public void mailInvoice(ApiCallback<CommonSuccessMessageModel> cb, String bookingId) {
        // Only the booking id is sent; cb receives the common success message.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(CustomerEndPoints.class)
                    .mailInvoice(RequestHeaders.authJsonHeaders(), bookingId);
        }, cb);
    }

}
