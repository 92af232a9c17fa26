/*
 * Declares the delivery-agent HTTP API for Retrofit: each method builds one request from its verb
 * and path annotation and returns a Call that runs only when executed or enqueued. As on the
 * customer side, every method takes a @HeaderMap, and its relative T003 path is resolved against
 * the base URL. The set-status path for a booking is the same one CustomerEndPoints uses in
 * updateBookingStatus, but here it is typed with BookingStatusUpdateRequestModel and
 * BookingStatusUpdateResponseModel. The two interfaces therefore serialize different models to one
 * endpoint.
 */
package com.obmelor.networking.deliveryagent;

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
import com.obmelor.models.deliveryagent.UpdatePaymentStatusInputModel;
import com.obmelor.models.deliveryagent.UpdatePaymentStatusOutputModel;

import app.payment.model.BookingResponse;
import app.payment.model.LocationRequestModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DeliveryAgentEndPoints {

    //Accept Booking API
    @POST("T003/secure/bookings/{bookingId}/accept-reject")
    Call<AcceptRejectBookingResponseModel> acceptBookingUrl(@HeaderMap Map<String, String> headers,
                                                            @Path("bookingId") String bookingId,
                                                            @Body AcceptRejectBookingRequestModel bookingAcceptRejectRequestModel);


    //update duty status
    @POST("T003/secure/users/{userId}/set-duty-status")
    Call<DutyStatusModel> updateDutyStatusUrl(@HeaderMap Map<String, String> headers,
                                              @Path("userId") String userId,
                                              @Body DutyStatusModel dutyStatusModel);

    //Delivery agent duty status API
    @GET("T003/secure/delivery-agents/{deliveryAgentId}/duty-status")
    Call<CommonSuccessMessageModel> activeDeliveryDataUrl(@HeaderMap Map<String, String> headers,
                                                           @Path("deliveryAgentId") String type);

    //Update booking status
    @POST("T003/secure/bookings/{bookingId}/set-status")
    Call<BookingStatusUpdateResponseModel> updateBookingStatusUrl(
            @HeaderMap Map<String, String> headers, @Path("bookingId") String bookingId,
            @Body BookingStatusUpdateRequestModel bookingStatusUpdateRequestModel);


    //Update Booking Payment Status API
    @POST("T003/secure/bookings/{bookingId}/set-payment-status")
    Call<UpdatePaymentStatusOutputModel> updateBookingPaymentStatus(
            @HeaderMap Map<String, String> headers, @Path("bookingId") String bookingId,
            @Body UpdatePaymentStatusInputModel updatePaymentStatusInputModel);


    //update driver location
    @PUT("T003/secure/users/{userId}/location")
    Call<BookingResponse> updateLocation(@HeaderMap Map<String, String> headers,
                                         @Path("userId") String userId,
                                         @Body LocationRequestModel locationRequest);


    // Start Trip OTP request url
    @GET("T003/secure/booking-otp/{bookingId}/send")
    Call<CommonSuccessMessageModel> startTripOtpRequest(@HeaderMap Map<String, String> headers,
                                                        @Path("bookingId") String bookingId);

    //Start Trip Verify OTP request url
    @PUT("T003/secure/booking-otp/{bookingId}/verify")
    Call<VerifyOtpResponseModel> startTripOtpVerify(@HeaderMap Map<String, String> headers,
                                                    @Body StartTripVerifyOtpModel startTripVerifyOtpModel, @Path("bookingId") String bookingId);


    //Add Emergency API
    @POST("T003/secure/bookings/{bookingId}/emergencies")
    Call<CommonSuccessMessageModel> addEmergencyUrl(@HeaderMap Map<String, String> headers,
                                                    @Path("bookingId") String bookingId,
                                                    @Body EmergencyRequestModel addEmergencyRequestModel);

    /**
     * A GET on a booking's emergencies collection returns the entries as a list. addEmergencyUrl
     * posts to this same path and resumeEmergencyUrl puts to it, so only the HTTP verb tells the
     * three calls apart.
     */
    @GET("T003/secure/bookings/{bookingId}/emergencies")
    Call<List<EmergencyResponseModel>> getEmergencyListUrl(@HeaderMap Map<String, String> headers,
                                                           @Path("bookingId") String bookingId);

    @PUT("T003/secure/bookings/{bookingId}/emergencies")
    Call<EmergencyResponseModel> resumeEmergencyUrl(@HeaderMap Map<String, String> headers,
                                                    @Path("bookingId") String bookingId);

    //Getting Driver transaction details
    @GET("T003/secure/reports/delivery-agents/transactions")
    Call<List<MyTransactionResponseModel>> driverTransactions(@HeaderMap Map<String, String> headers,
                                                              @Query("fromDate") long weekStartMillis,
                                                              @Query("toDate") long weekEndMillis);


    //Report Conflict API
    @POST("T003/secure/booking-payment-orders/conflict")
    Call<CommonMessageModel> reportConflict(@HeaderMap Map<String, String> headers,
                                            @Body ReportConflictRequestModel reportConflictRequestModel);
}
