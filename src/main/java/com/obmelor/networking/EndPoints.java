/*
 * Declares a Retrofit service interface whose methods each describe one HTTP request against the
 * server, resolved relative to the Retrofit instance's base URL under the T003 prefix. Every
 * method takes a header map as its first parameter, so callers attach headers on each request
 * rather than through the interface. A caller obtains an implementation from Retrofit.create and
 * then runs each returned Call, synchronously or by enqueueing it; a Call runs only once and must
 * be cloned to repeat the request. JSON bodies and responses go through whatever converters the
 * Retrofit instance registers.
 */
package com.obmelor.networking;

import com.obmelor.models.AddChatRequestModel;
import com.obmelor.models.AddChatResponseModel;
import com.obmelor.models.BookingDetailsModel;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.BuyMeBookingDetailsOutputModel;
import com.obmelor.models.ChangePasswordRequestModel;
import com.obmelor.models.ChatResponseModel;
import com.obmelor.models.ChatUserResponseModel;
import com.obmelor.models.CommonMessageModel;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.CountryModel;
import com.obmelor.models.deliveryagent.DeliveryAgentLocationModel;
import com.obmelor.models.ForgotPasswordRequestModel;
import com.obmelor.models.GeocoderOutputModel;
import com.obmelor.models.GetWalletBalanceResponseModel;
import com.obmelor.models.GetWalletTransactionsResponseModel;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.GooglePlacesModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.LoginInputFacebookModel;
import com.obmelor.models.LoginRequestModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.NotificationStatusModel;
import com.obmelor.models.PaymentMethodRequestModel;
import com.obmelor.models.PaymentMethodResponseModel;
import com.obmelor.models.PaymentStatusModel;
import com.obmelor.models.PromoCodeModel;
import com.obmelor.models.RateQuestionsModel;
import com.obmelor.models.RatingModel;
import com.obmelor.models.RegisterRequestModel;
import com.obmelor.models.RegisterResponseModel;
import com.obmelor.models.SupportResponseModel;
import com.obmelor.models.TrackBookingResponseModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.VersionApiResponseModel;
import com.obmelor.models.WalletTransactionRequestModel;
import com.obmelor.models.customer.PaymentUrlInput;
import com.obmelor.models.customer.PaymentUrlOuput;
import com.obmelor.models.customer.ResolveConflictRequestModel;
import com.obmelor.models.customer.UserTransactionsListModel;
import com.obmelor.models.notification.NotificationReadInputModel;
import com.obmelor.models.notification.NotificationResponseModel;
import com.obmelor.models.notification.NotificationUnReadOutputModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EndPoints {
    /**
     * Builds the version-check path from three segments, for example app type, device type and
     * version string, and sends the tenant code as the code query parameter; a null tenantcode is
     * left out of the URL by Retrofit.
     */
    @GET("T003/app-version/{appType}/{deviceType}/{version}")
    Call<VersionApiResponseModel> apiVersionUrl(@HeaderMap Map<String, String> headerMap, @Path("appType") String appType,
                                                @Path("deviceType") String deviceType,
                                                @Path("version") String version,
                                                @Query("code") String tenantcode);

    /**
     * The type argument picks which metadata set is fetched by filling the path segment before
     * metadata.
     */
    @GET("T003/{type}/metadata")
    Call<MetaDataModel> metaDataUrl(@HeaderMap Map<String, String> headerMap, @Path("type") String type);

    // Register User
    @POST("T003/users/register")
    Call<RegisterResponseModel> registerUserUrl(@HeaderMap Map<String, String> headerMap, @Body RegisterRequestModel registerRequest);

    /**
     * Login returns the same response model as registration, so callers can handle both results
     * through one path.
     */
    @POST("T003/users/login")
    Call<RegisterResponseModel> loginUserUrl(@HeaderMap Map<String, String> headerMap, @Body LoginRequestModel loginRequest);

    /**
     * Returns the raw body as a String, which needs a converter on the Retrofit instance that can
     * produce String. Because the path value is URL-encoded, a slash inside dynamicString is
     * escaped and adds no extra path levels.
     */
    @GET("T003/tenants/{dynamicString}")
    Call<String> commonWebViewLoadData(@HeaderMap Map<String, String> headerMap, @Path("dynamicString") String dynamicString, @Query("userType") String userType);

    /**
     * The country list sits outside the secure prefix and takes only headers.
     */
    @GET("T003/countries")
    Call<List<CountryModel>> countryCodeUrl(@HeaderMap Map<String, String> headerMap);


    /**
     * Sits outside the secure prefix, unlike the password change below, and sends the request
     * model as a JSON body.
     */
    @POST("T003/users/forgot-password")
    Call<CommonSuccessMessageModel> forgotPasswordUrl(@HeaderMap Map<String, String> headerMap, @Body ForgotPasswordRequestModel forgotPasswordRequest);

    /**
     * Retrofit does not care about parameter order, so the body may come before the userId that
     * fills the path.
     */
    @POST("T003/secure/users/{userId}/set-password")
    Call<CommonSuccessMessageModel> changePasswordUrl(@HeaderMap Map<String, String> headerMap, @Body ChangePasswordRequestModel changePassword, @Path("userId") String userId);

    /**
     * Fetches one user's profile by the id placed in the path.
     */
    @GET("T003/secure/users/{userId}")
    Call<UserModel> getUserProfileUrl(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId);


    /**
     * No user id appears in the URL, so which session is ended depends on what the header map
     * carries.
     */
    @DELETE("T003/secure/users/logout")
    Call<CommonSuccessMessageModel> logoutUrl(@HeaderMap Map<String, String> headerMap);

    /**
     * Unlike the other endpoints, this upload returns Flowable rather than Call, so it depends on a
     * call adapter for that type being registered on the Retrofit instance; without one, creating
     * this service fails at the first use of this method.
     */
    @Multipart
    @POST("T003/secure/file")
    Flowable<ImageUploadResponseModel> imageUpload(@HeaderMap Map<String, String> headerMap, @Part MultipartBody.Part image,
                                                   @Query("fileType") String imageType,
                                                   @Query("uploadType") String bookingType);

    /**
     * Hits the same upload endpoint as imageUpload with the same query parameters but returns a
     * plain Call, so it needs no extra call adapter.
     */
    @Multipart
    @POST("T003/secure/file")
    Call<ImageUploadResponseModel> editProfileImageUpload(@HeaderMap Map<String, String> headerMap, @Part MultipartBody.Part image,
                                                          @Query("fileType") String imageType,
                                                          @Query("uploadType") String bookingType);


    /**
     * Sends the whole UserModel as the PUT body and gets the stored profile back in the same model
     * type.
     */
    @PUT("T003/secure/users/{userId}")
    Call<UserModel> editUserProfileUrl(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Body UserModel userProfile);

    /**
     * The second argument, whatever it is called, fills the notificationid segment, so it must be
     * a notification's id.
     */
    @DELETE("T003/secure/notifications/{notificationid}")
    Call<CommonMessageModel> deleteNotification(@HeaderMap Map<String, String> headerMap, @Path("notificationid") String userId);

    /**
     * Has no relative path; the fileUrl argument replaces it, either as an absolute URL or
     * resolved against the base URL, and the headers from the map are still sent. The body comes
     * back unconverted, so the caller must read and close the ResponseBody.
     */
    @GET
    Call<ResponseBody> downloadChatMedia(@HeaderMap Map<String, String> headerMap, @Url String fileUrl);

    /**
     * The same model type serves as request body and response.
     */
    @POST("T003/secure/users/set-notifications-status")
    Call<NotificationStatusModel> updateNotificationStatus(@HeaderMap Map<String, String> headerMap, @Body NotificationStatusModel notificationStatus);

    /**
     * Removes the review attached to the booking whose id fills the path.
     */
    @DELETE("T003/secure/bookings/{bookingId}/delete-review")
    Call<CommonSuccessMessageModel> deleteReview(@HeaderMap Map<String, String> headerMap, @Path("bookingId") String bookingId);

    /**
     * Posts the conflict details as a JSON body and returns a generic message model.
     */
    @POST("T003/secure/booking-payment-orders/resolve-conflict")
    Call<CommonMessageModel> callResolveConflict(@HeaderMap Map<String, String> headerMap, @Body ResolveConflictRequestModel resolveConflictRequest);

    /**
     * Sends no body; the user id and the verification type travel only as query parameters.
     */
    @POST("T003/secure/email-phonenum-verification")
    Call<CommonSuccessMessageModel> verifyEmail(@HeaderMap Map<String, String> headerMap, @Query("userId") String userId, @Query("verificationType") String Email);

    /**
     * Posts the Facebook login payload as JSON outside the secure prefix.
     */
    @POST("T003/users/login/facebook")
    Call<RegisterResponseModel> loginUserViaFacebbook(@HeaderMap Map<String, String> headerMap, @Body LoginInputFacebookModel loginInputFacebookModel);

    /**
     * Reuses the Facebook login input model as the body for Google sign-in.
     */
    @POST("T003/users/login/google")
    Call<RegisterResponseModel> loginUserViaGoogle(@HeaderMap Map<String, String> headerMap, @Body LoginInputFacebookModel loginInputFacebookModel);

    /**
     * Standard bookings and buy-me bookings use separate paths and separate output models, so
     * callers must pick the method that matches the booking kind.
     */
    @GET("T003/secure/bookings/{bookingId}")
    Call<BookingDetailsOutputModel> getBookingDetails(@HeaderMap Map<String, String> headerMap, @Path("bookingId") String bookingId);

    /**
     * Returns buy-me booking details, the same model the item-cancel call returns.
     */
    @GET("T003/secure/buy-me-bookings/{bookingId}")
    Call<BuyMeBookingDetailsOutputModel> getBuyMeDetails(@HeaderMap Map<String, String> headerMap, @Path("bookingId") String bookingId);

    /**
     * The delivery agent's id fills a segment named userId in a users path.
     */
    @GET("T003/secure/users/{userId}/locationDb")
    Call<DeliveryAgentLocationModel> getAgentLocation(@HeaderMap Map<String, String> headerMap, @Path("userId") String deliveryAgentId);

    /**
     * The rating travels as a String query value, so the caller chooses its formatting.
     */
    @GET("T003/secure/rating-questionnaires")
    Call<List<RateQuestionsModel>> rateQuestions(@HeaderMap Map<String, String> headerMap, @Query("rating") String rating);

    /**
     * Sends the rating as a JSON body and returns the same model type.
     */
    @POST("T003/secure/bookings/{bookingId}/rate-booking")
    Call<RatingModel> rateBooking(@HeaderMap Map<String, String> headerMap, @Path("bookingId") String bookingId, @Body RatingModel ratingModel);

    /**
     * Support data comes from the tenants route under the secure prefix, unlike the unsecured
     * tenants call above.
     */
    @GET("T003/secure/tenants")
    Call<SupportResponseModel> getSupportData(@HeaderMap Map<String, String> headerMap);

    /**
     * Returns the unread notification count.
     */
    @GET("T003/secure/notifications-count")
    Call<NotificationUnReadOutputModel> getUnreadNotificationCount(@HeaderMap Map<String, String> headerMap);

    /**
     * Fetches tracking data for the booking whose id fills the path.
     */
    @GET("T003/secure/bookings/{bookingId}/bookingTracking")
    Call<TrackBookingResponseModel> trackBooking(@HeaderMap Map<String, String> headerMap, @Path("bookingId") String bookingId);

    /**
     * Place autocomplete goes through the app's own server path rather than a direct map service
     * URL; input and location are plain query strings whose format the caller must build.
     */
    @GET("T003/secure/google-map/autocomplete")
    Call<GooglePlacesModel> getGooglePlaces(@HeaderMap Map<String, String> headerMap,
                                            @Query("input") String input,
                                            @Query("location") String location);


    /**
     * Resolves a place id, such as one picked from the autocomplete results, into geocoder output.
     */
    @GET("T003/secure/google-map/geocode")
    Call<GeocoderOutputModel> getGeocoderDetails(@HeaderMap Map<String, String> headerMap,
                                                 @Query("placeId") String placeId);
    /**
     * Takes latitude and longitude as one combined latLng string and returns the same model as the
     * place-id lookup.
     */
    @GET("T003/secure/google-map/reverse-geocode")
    Call<GeocoderOutputModel> getGeoCoderData(@HeaderMap Map<String, String> headerMap,@Query("latLng") String latlng);

    /**
     * Pages with limit and offset; because they are primitive ints they are always sent, so a
     * first page of ten is limit=10, offset=0 and the next is limit=10, offset=10.
     */
    @GET("T003/secure/bookings-list?")
    Call<List<BookingDetailsModel>> getJobList(@HeaderMap Map<String, String> headerMap,
                                               @Query("type") String status,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset);

    /**
     * Same paging and type filter as the job list, but against the received-bookings route.
     */
    @GET("T003/secure/bookings-recevied-list?")
    Call<List<BookingDetailsModel>> getReceivedBookingsList(@HeaderMap Map<String, String> headerMap,
                                                            @Query("type") String status,
                                                            @Query("limit") int limit,
                                                            @Query("offset") int offset);

    /**
     * Paged like the booking lists, but it returns a wrapper model instead of a bare list.
     */
    @GET("T003/secure/notifications?")
    Call<NotificationResponseModel> getNotificationList(@HeaderMap Map<String, String> headerMap,
                                                        @Query("limit") int limit,
                                                        @Query("offset") int offset);

    /**
     * Marks notifications read with a PUT whose body lists what to mark; the blank line before the
     * method does not affect the annotation.
     */
    @PUT("T003/secure/notifications")

    Call<CommonMessageModel> readNotification(@HeaderMap Map<String, String> headerMap, @Body NotificationReadInputModel notificationReadInputModel);

    // Add Chat
    @POST("T003/secure/booking-chats/send")
    Call<AddChatResponseModel> addChatMessage(@HeaderMap Map<String, String> headerMap, @Body AddChatRequestModel addChatRequestModel);

    // Get Users List Chat
    @GET("T003/secure/booking-chats/{bookingId}/users")
    Call<ChatUserResponseModel> getChatUsers(@HeaderMap Map<String, String> map,
                                             @Path("bookingId") String bookingId);

    // Get Chat History
    @GET("T003/secure/booking-chats/{bookingId}/history")
    Call<ChatResponseModel> getChatHistory(@HeaderMap Map<String, String> map,
                                           @Path("bookingId") String bookingId,
                                           @Query("receiverUserId") String receiverUserId,
                                           @Query("createdTime") long createdTime,
                                           @Query("fetchHistory") boolean fetchHistory);

    /**
     * Longitude and latitude are primitive doubles, so both are always sent, and 0.0 is sent as a
     * real coordinate rather than left out.
     */
    @GET("T003/secure/promo-codes-list")
    Call<List<PromoCodeModel>> getPromoCodeList(@HeaderMap Map<String, String> headerMap,
                                                @Query("userId") String userId,
                                                @Query("categoryId") String categoryId,
                                                @Query("serviceId") String serviceId,
                                                @Query("longitude") double longitude,
                                                @Query("latitude") double latitude);

    /**
     * Takes only headers, so whose wallet is read depends on the header map.
     */
    @GET("T003/secure/wallet-balance")
    Call<GetWalletBalanceResponseModel> GetWalletBalance(@HeaderMap Map<String, String> headerMap);

    /**
     * Pages wallet history with the same limit and offset scheme as the booking lists.
     */
    @GET("T003/secure/wallet-transactions-list?")
    Call<GetWalletTransactionsResponseModel> GetWalletTransactions(@HeaderMap Map<String, String> headerMap,
                                                                   @Query("limit") int limit,
                                                                   @Query("offset") int offset);
    /**
     * Keyed by booking id in the path, with actionType as a query value.
     */
    @GET("T003/secure/syberpay/payment-status/{bookingId}")
    Call<PaymentStatusModel> getPaymentStatus(@HeaderMap Map<String, String> headerMap, @Path("bookingId") String bookingId,
                                              @Query("actionType") String actionType);

    /**
     * Posts a transaction request and returns a transactions-list model.
     */
    @POST("T003/secure/wallet-transactions")
    Call<UserTransactionsListModel> WalletTransactions(@HeaderMap Map<String, String> headerMap, @Body WalletTransactionRequestModel walletTransactionRequestModel);

    /**
     * Fetches the goods types as a bare list.
     */
    @GET("T003/secure/good-types-list")
    Call<List<GoodsTypeModel>> getGoodsTypeList(@HeaderMap Map<String, String> headerMap);

    /**
     * Sets the payment method for a buy-me booking, sending the choice as a JSON body with the
     * booking id in the path.
     */
    @POST("T003/secure/buy-me-bookings/{bookingId}/set-payment-method")
    Call<PaymentMethodResponseModel> SetPaymentMethod(@HeaderMap Map<String, String> headerMap,
                                                      @Body PaymentMethodRequestModel paymentMethodRequestModel,
                                                      @Path("bookingId") String bookingId);

    /**
     * Triggers the accept action with a GET that carries only headers and the booking id.
     */
    @GET("T003/secure/buy-me-bookings/{bookingId}/accept-booking")
    Call<CommonSuccessMessageModel> CustomerAcceptBuyMeBooking(@HeaderMap Map<String, String> headerMap, @Path("bookingId") String bookingId);

    /**
     * The argument fills the itemId segment, so it must be an item's id, and the response is the
     * updated buy-me booking details.
     */
    @GET("T003/secure/buyme_items/{itemId}/cancel")
    Call<BuyMeBookingDetailsOutputModel> CustomerCancelBuyMeItem(@HeaderMap Map<String, String> headerMap, @Path("itemId") String bookingId);

    /**
     * Requests a wallet top-up payment URL by posting the input model.
     */
    @POST("T003/secure/syberpay/wallet-topup/payment-url")
    Call<PaymentUrlOuput> getWalletPaymentUrl(@HeaderMap Map<String, String> headerMap, @Body PaymentUrlInput paymentUrlInput);

    /**
     * Looks up a top-up's payment status by a uuid in the path, unlike the booking payment status,
     * which is keyed by booking id.
     */
    @GET("T003/secure/syberpay/wallet-topup/payment-status/{uuid}")
    Call<PaymentStatusModel> getWalletPaymentStatus(@HeaderMap Map<String, String> headerMap, @Path("uuid") String uuid);


}
