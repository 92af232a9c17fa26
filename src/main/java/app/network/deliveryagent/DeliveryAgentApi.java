/*
 * Declares the delivery agent's network operations, each taking an ApiCallback that receives the
 * typed result instead of returning it. DeliveryAgentApiClient implements it by forwarding each
 * call to the matching endpoint method, wrapped in ApiCaller.enqueue2. Most methods put the driver
 * or booking id before the request body.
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

import app.payment.model.BookingResponse;
import app.payment.model.LocationRequestModel;
import app.network2.ApiCallback;

import java.util.List;

public interface DeliveryAgentApi {
    void startTripOtpRequest2(ApiCallback<CommonSuccessMessageModel> cb, String bookingId);
    /**
     * DutyStatusModel is used both as the body sent and as the result received.
     */
    void updateDutyStatus(ApiCallback<DutyStatusModel> cb, String driverId, DutyStatusModel model);
    void acceptBooking(ApiCallback<AcceptRejectBookingResponseModel> cb, String driverId, AcceptRejectBookingRequestModel model);
    void updateBookingStatus(ApiCallback<BookingStatusUpdateResponseModel> cb, String driverId, BookingStatusUpdateRequestModel model);
    void addEmergency(ApiCallback<CommonSuccessMessageModel> cb, String driverId, EmergencyRequestModel emergencyRequestModel);
    void resumeEmergency(ApiCallback<EmergencyResponseModel> cb, String driverId);
    /**
     * The result of a location update is typed as BookingResponse.
     */
    void updateLocation2(ApiCallback<BookingResponse> cb, String driverId, LocationRequestModel locationRequestModel);
    /**
     * The request body comes before the user id here, unlike the id-first order of the other
     * methods.
     */
    void verifyStartTripOtp(ApiCallback<VerifyOtpResponseModel> cb, StartTripVerifyOtpModel verifyOTPRequest, String userId);
    /**
     * fromDate and toDate are raw long values that the client passes on without conversion.
     */
    void getDriverTransactions(ApiCallback<List<MyTransactionResponseModel>> cb, long fromDate, long toDate);
    /**
     * Takes only the report body, with no driver id.
     */
    void reportConflict2(ApiCallback<CommonMessageModel> cb, ReportConflictRequestModel reportConflictRequestModel);
}
