/*
 * Implements DeliveryAgentApi by passing ApiCaller.enqueue2 a lambda that builds each Retrofit
 * call on DeliveryAgentEndPoints, together with the caller's callback, so results arrive only
 * through the callback. Every request uses the authenticated JSON headers. The Retrofit instance
 * is fetched once from RetrofitClient when the shared instance is built. Several method names here
 * differ from the endpoint methods they call, so trace a request by the endpoint name used inside
 * the lambda.
 */
package app.network.deliveryagent;

import com.obmelor.models.CommonMessageModel;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.customer.VerifyOtpResponseModel;
import com.obmelor.models.deliveryagent.AcceptRejectBookingRequestModel;
import com.obmelor.models.deliveryagent.AcceptRejectBookingResponseModel;
import com.obmelor.models.deliveryagent.BookingStatusUpdateRequestModel;
import com.obmelor.models.deliveryagent.BookingStatusUpdateResponseModel;
import com.obmelor.models.deliveryagent.DutyStatusModel;
import com.obmelor.models.deliveryagent.EmergencyRequestModel;
import com.obmelor.models.deliveryagent.EmergencyResponseModel;
import com.obmelor.models.deliveryagent.MyTransactionResponseModel;
import com.obmelor.models.deliveryagent.ReportConflictRequestModel;
import com.obmelor.models.deliveryagent.StartTripVerifyOtpModel;
import com.obmelor.networking.deliveryagent.DeliveryAgentEndPoints;

import app.payment.model.BookingResponse;
import app.payment.model.LocationRequestModel;
import app.common.RequestHeaders;
import app.network2.ApiCallback;
import app.network2.ApiCaller;
import app.network2.RetrofitClient;

import java.util.List;

import retrofit2.Retrofit;

public class DeliveryAgentApiClient implements DeliveryAgentApi {
    /**
     * The shared instance, created lazily by the synchronized getInstance.
     */
    public static DeliveryAgentApiClient instance;
    /**
     * Taken from RetrofitClient in the constructor and reused for every endpoint proxy this
     * instance creates.
     */
    public final Retrofit retrofit;

    public DeliveryAgentApiClient() {
        this.retrofit = RetrofitClient.getRetrofit();
    }

    /**
     * Synchronized, so concurrent first calls cannot build two clients.
     */
    public static synchronized DeliveryAgentApiClient getInstance() {
        if (instance==null) {
            instance =new DeliveryAgentApiClient();
        }
        return instance;
    }

    @Override
    public void startTripOtpRequest2(ApiCallback<CommonSuccessMessageModel> cb, String bookingId) {
        // Calls the endpoint's startTripOtpRequest with bookingId; the matching check goes through
        // verifyStartTripOtp.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .startTripOtpRequest(RequestHeaders.authJsonHeaders(), bookingId);
        }, cb);
    }

    @Override
    public void updateDutyStatus(ApiCallback<DutyStatusModel> cb, String driverId, DutyStatusModel dto) {
        // Sends driverId and the duty status body; the returned DutyStatusModel comes back through
        // cb.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .updateDutyStatusUrl(RequestHeaders.authJsonHeaders(), driverId, dto);
        }, cb);
    }

    @Override
    public void acceptBooking(ApiCallback<AcceptRejectBookingResponseModel> cb, String driverId, AcceptRejectBookingRequestModel dto) {
        // Maps to acceptBookingUrl with driverId and the accept-or-reject body.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .acceptBookingUrl(RequestHeaders.authJsonHeaders(), driverId, dto);
        }, cb);
    }

    @Override
    public void updateBookingStatus(ApiCallback<BookingStatusUpdateResponseModel> cb, String driverId, BookingStatusUpdateRequestModel bookingStatusUpdateRequestModel) {
        // Maps to updateBookingStatusUrl, sending the driver id and the status update body.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .updateBookingStatusUrl(RequestHeaders.authJsonHeaders(), driverId, bookingStatusUpdateRequestModel);
        }, cb);
    }

    @Override
    public void addEmergency(ApiCallback<CommonSuccessMessageModel> cb, String driverId, EmergencyRequestModel emergencyRequestModel) {
        // The emergency body follows driverId; cb receives the common success message.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .addEmergencyUrl(RequestHeaders.authJsonHeaders(), driverId, emergencyRequestModel);
        }, cb);
    }

    @Override
    public void resumeEmergency(ApiCallback<EmergencyResponseModel> cb, String driverId) {
        // Only driverId is sent; cb receives an EmergencyResponseModel.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .resumeEmergencyUrl(RequestHeaders.authJsonHeaders(), driverId);
        }, cb);
    }

    @Override
    public void updateLocation2(ApiCallback<BookingResponse> cb, String driverId, LocationRequestModel locationRequestModel) {
        // Maps to the endpoint's updateLocation with driverId and the location body.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .updateLocation(RequestHeaders.authJsonHeaders(), driverId, locationRequestModel);
        }, cb);
    }

    @Override
    public void verifyStartTripOtp(ApiCallback<VerifyOtpResponseModel> cb, StartTripVerifyOtpModel verifyOTPRequest, String userId) {
        // Keeps the interface's argument order: OTP body first, then userId.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .startTripOtpVerify(RequestHeaders.authJsonHeaders(), verifyOTPRequest, userId) ;
        }, cb);
    }

    @Override
    public void getDriverTransactions(ApiCallback<List<MyTransactionResponseModel>> cb, long fromDate, long toDate) {
        // fromDate and toDate are forwarded to driverTransactions unchanged.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .driverTransactions(RequestHeaders.authJsonHeaders(), fromDate, toDate) ;
        }, cb);
    }

    @Override
    public void reportConflict2(ApiCallback<CommonMessageModel> cb, ReportConflictRequestModel reportConflictRequestModel) {
        // Sends only the conflict report body; no driver id is passed.
        ApiCaller.getInstance().enqueue2(() -> {
            return retrofit.create(DeliveryAgentEndPoints.class)
                    .reportConflict(RequestHeaders.authJsonHeaders(), reportConflictRequestModel) ;
        }, cb);
    }
}
