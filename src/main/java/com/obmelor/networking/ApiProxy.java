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
import com.obmelor.models.NotificationStatusModel;
import com.obmelor.models.PaymentMethodRequestModel;
import com.obmelor.models.PaymentMethodResponseModel;
import com.obmelor.models.PaymentStatusModel;
import com.obmelor.models.PromoCodeModel;
import com.obmelor.models.RateQuestionsModel;
import com.obmelor.models.RatingModel;
import com.obmelor.models.RegisterRequestModel;
import com.obmelor.models.RegisterResponseModel;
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

import app.network2.ApiCallback;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The interface Api proxy.
 */
public interface ApiProxy {


 /**
  * Login user.
  *
  * @param callback   the callback
  * @param requestbody the requestbody
  */
 void loginUser(
         ApiCallback<RegisterResponseModel> callback,
         @Body LoginRequestModel requestbody
 );


 /**
  * Only userType carries a Retrofit annotation; orderId has none, so whatever binds it has to
  * supply it some other way than as the userType query.
  */
 void commonWebViewLoadData(
         ApiCallback<String> callback,
         String orderId,
         @Query("userType") String userType
 );

 /**
  * Version api check.
  *
  * @param callback   the callback
  * @param pkg         the pkg
  * @param ver        the ver
  * @param ver2        the ver 2
  * @param code        the code
  */

 void versionApiCheck(
         ApiCallback<VersionApiResponseModel> callback,
         String pkg,
         String ver,
         String ver2,
         @Query("code") String code
 );

 /**
  * Register with facebook.
  *
  * @param callback   the callback
  * @param requestbody the requestbody
  */
 /*
  * this function will be used for registering user with facebook credentials
  * */
 void registerWithFacebook(
         ApiCallback<RegisterResponseModel> callback,
         LoginInputFacebookModel requestbody
 );

 /**
  * Login with facebook.
  *
  * @param callback   the callback
  * @param requestBody the request body
  */
/*
 this function will be used for logging user with facebook credentials
 * */
 void loginWithFacebook(
         ApiCallback<RegisterResponseModel> callback,
         LoginInputFacebookModel requestBody
 );

 /**
  * The rating is passed as a string query value, not a number, so callers must format it
  * themselves.
  */
 void getRateQuestions(
         ApiCallback<List<RateQuestionsModel>> callback,
         @Query("rating") String rating
 );

 /**
  * Track booking 2.
  *
  * @param callback    the callback
  * @param bookingId   the booking id
  */
 void trackBooking2(
         ApiCallback<TrackBookingResponseModel> callback,
         String bookingId
 );

 /**
  * Logout.
  *
  * @param callback    the callback
  */
 void logout(
         ApiCallback<CommonSuccessMessageModel> callback
 );

 /**
  * Reverse geocode.
  *
  * @param callback    the callback
  * @param latlng      the latlng
  */
 void reverseGeocode(
         ApiCallback<GeocoderOutputModel> callback,
         String latlng
 );

 /**
  * Geocode address.
  *
  * @param callback    the callback
  * @param address     the address
  */
 void geocodeAddress(
         ApiCallback<GeocoderOutputModel> callback,
         String address
 );

 /**
  * Delete notification.
  *
  * @param callback       the callback
  * @param notificationid the notificationid
  */
 void deleteNotification(
         ApiCallback<CommonMessageModel> callback,
         @Path("notificationid") String notificationid
 );



 /**
  * Gets wallet payment url.
  *
  * @param callback    the callback
  * @param requestBody the request body
  */
 void getWalletPaymentUrl(
         ApiCallback<PaymentUrlOuput> callback,
         @Body PaymentUrlInput requestBody
 );

 /**
  * Gets payment status.
  *
  * @param callback        the callback
  * @param paymentId       the payment id
  */
 void getPaymentStatus(ApiCallback<PaymentStatusModel> callback,
                       String paymentId
 );

/*
 * this function will be used for getting the payment status
 * */
 /**
  * Gets payment status.
  *
  * @param callback        the callback
  * @param paymentId       the payment id
  * @param notificationId  the notification id
  */
 void getPaymentStatus2(ApiCallback<PaymentStatusModel> callback,
                        String paymentId,
                        String notificationId
 );

/*
 * this function will be used to get the countries
 * */
 void getCountries(
         ApiCallback<List<CountryModel>> callback
 );

 /**
  * Download file.
  *
  * @param callback   the callback
  * @param url        the url
  */
 void downloadFile(ApiCallback<ResponseBody> callback,
                   String url);

 /**
  * Read notification.
  *
  * @param callback   the callback
  * @param requestBody the request body
  */
 void readNotification(ApiCallback<CommonMessageModel> callback, @Body NotificationReadInputModel requestBody);

 /**
  * Gets notification list.
  *
  * @param callback   the callback
  * @param limit       the limit
  * @param offset     the offset
  */
 void getNotificationList(
         ApiCallback<NotificationResponseModel> callback,
         @Query("limit") int limit,
         @Query("offset") int offset
 );

 /**
  * Gets delivery agent location.
  *
  * @param callback the callback
  * @param deliveryAgentId the delivery agent id
  */
 void getDeliveryAgentLocation(ApiCallback<DeliveryAgentLocationModel> callback,
                               String deliveryAgentId);


 /**
  * Gets booking details page.
  *
  * @param callback  the callback
  * @param email    the email
  * @param page     the page
  * @param size    the size
  */
 void getBookingDetailsPage(ApiCallback<List<BookingDetailsModel>> callback,
                            String email,
                            int page,
                            int size
 );


 /**
  * Gets booking details 2.
  *
  * @param callback   the callback
  * @param bookingId the booking id
  */
 /*
            this function will be used to get the booking detail
                 * */
 void getBookingDetails2(ApiCallback<BookingDetailsOutputModel> callback,
                         String bookingId);

 /**
  * Adds the payment method.
  *
  * @param callback        the callback
  * @param requestBody     the request body
  * @param userId          the user id
  */
 void addPaymentMethod(ApiCallback<PaymentMethodResponseModel> callback,
                       PaymentMethodRequestModel requestBody,
                       String userId
 );

 /**
  * bookingid identifies the chat, both here and in getChatMessages.
  */
 void getChatUser(ApiCallback<ChatUserResponseModel> callback,
                  String bookingid
 );

 /**
  * lastId and flag together pick which messages come back relative to lastId; limit is a long
  * here, unlike the int limits elsewhere.
  */
 void getChatMessages(ApiCallback<ChatResponseModel> callback,
                      String bookingid,
                      String lastId,
                      long limit,
                      boolean flag
 );

 void addChat(ApiCallback<AddChatResponseModel> callback,
              AddChatRequestModel requestBody
 );

 /**
  * Gets booking details list.
  *
  * @param callback  the callback
  * @param email     the email
  * @param limit    the limit
  * @param offset   the offset
  */
 void getBookingDetailsList(ApiCallback<List<BookingDetailsModel>> callback,
                            String email,
                            int limit,
                            int offset
 );



 /*
  * this function will be used to get the notification counts
  * */
 /**
  * Gets unread notification count 2.
  *
  * @param callback the callback
  */
 void getUnreadNotificationCount2(
         ApiCallback<NotificationUnReadOutputModel> callback
 );

 /**
  * Update notification status 2.
  *
  * @param callback   the callback
  * @param requestBody the request body
  */
 void updateNotificationStatus2(
         ApiCallback<NotificationStatusModel> callback,
         NotificationStatusModel requestBody
 );

 /**
  * Change password.
  *
  * @param callback   the callback
  * @param requestBody the request body
  * @param userId      the user id
  */
 /*
  * this function will be used to change the password
  * */
 void changePassword(ApiCallback<CommonSuccessMessageModel> callback,
                     @Body ChangePasswordRequestModel requestBody,
                     String userId
 );

 /**
  * Gets user transactions.
  *
  * @param callback   the callback
  * @param requestBody the request body
  */
 void getUserTransactions(ApiCallback<UserTransactionsListModel> callback,
                          WalletTransactionRequestModel requestBody
 );


 /**
  * Gets wallet balance.
  *
  * @param callback   the callback
  */
 void getWalletBalance(ApiCallback<GetWalletBalanceResponseModel> callback);

 /**
  * Gets wallet transactions.
  *
  * @param callback   the callback
  * @param limit       the limit
  * @param offset     the offset
  */
 void GetWalletTransactions(ApiCallback<GetWalletTransactionsResponseModel> callback
         , @Query("limit") int limit
         , @Query("offset") int offset);


 /**
  * Gets user profile.
  *
  * @param callback the callback
  * @param userId   the user id
  */
 void getUserProfile(ApiCallback<UserModel> callback,
                     String userId);

 /**
  * Edit user profile.
  *
  * @param callback   the callback
  * @param requestBody the request body
  * @param userId      the user id
  */
 void editUserProfile(ApiCallback<UserModel> callback,
                      String userId,
                      @Body UserModel requestBody);

 /**
  * Accept buy me booking.
  *
  * @param callback   the callback
  * @param bookingId   the buy me booking id
  */
 void acceptBuyMeBooking(
         ApiCallback<CommonSuccessMessageModel> callback,
         String bookingId
 );


 /**
  * Register user.
  *
  * @param callback   the callback
  * @param requestBody the request body
  */
 void registerUser(ApiCallback<RegisterResponseModel> callback,
                   @Body RegisterRequestModel requestBody);

 void resolveConflict(ApiCallback<CommonMessageModel> callback,
                      ResolveConflictRequestModel requestBody);

 /**
  * Search google places.
  *
  * @param callback      the callback
  * @param query         the query
  * @param session_token the session token
  */
 void searchGooglePlaces(
         ApiCallback<GooglePlacesModel> callback,
         String query,
         String session_token);

 /**
  * Forgot password.
  *
  * @param callback   the callback
  * @param requestBody the request body
  */
 void forgotPassword(ApiCallback<CommonSuccessMessageModel> callback,
                     @Body ForgotPasswordRequestModel requestBody);

 /**
  * Submit rating.
  *
  * @param callback   the callback
  * @param bookingId   the booking id
  * @param requestBody the request body
  */
 void submitRating(
         ApiCallback<RatingModel> callback,
         String bookingId,
         RatingModel requestBody
 );


 /**
  * Get Promo codes list
  *
  * @param callback the callback
  * @param bookingCode the bookingCode
  * @param bookingId the bookingId
  * @param token the token
  * @param latitude the latitude
  * @param longitude the longitude
  */
 void getPromoCodes(
         ApiCallback<List<PromoCodeModel>> callback,
         String bookingCode,
         String bookingId,
         String token,
         double latitude,
         double longitude

 );

 /**
  *
  * Send verify code api call
  *
  * @param callback the callback
  * @param phone the phone
  *
  */
 void sendVerificationCode(
         ApiCallback<CommonSuccessMessageModel> callback,
         String phone
 );

 /**
  *
  * Get goods type list api call
  *
  * @param list the callback
  *
  */
 void getGoodsTypes(
         ApiCallback<List<GoodsTypeModel>> list
 );

 /**
  * Get Buy me booking details api call
  * @param callback
  * @param batchId
  */
 void getBuyMeBookingDetails(ApiCallback<BuyMeBookingDetailsOutputModel> callback, String batchId);

 /**
  *
  * Cancel buy me item api call
  *
  * @param callback
  * @param itemId
  */
 void cancelBuyMeItem(ApiCallback<BuyMeBookingDetailsOutputModel> callback, String itemId);

 /**
  * Function to call the api to upload an image
  *
  * @param callback
  * @param file
  * @param alType
  * @param token
  * @param prefs
  */
 void uploadImage(
         ApiCallback<ImageUploadResponseModel> callback,
         String file,
         String alType,
         String token,
         String prefs
 );

}
