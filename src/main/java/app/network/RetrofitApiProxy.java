/*
 * Adapts the ApiProxy interface onto Retrofit. Each callback-style method builds a request from
 * the EndPoints service and hands it to ApiCaller.enqueue2 along with the caller's ApiCallback, so
 * results arrive through the callback rather than as a return value. Every method shares one
 * Retrofit instance, taken from RetrofitClient when the proxy is constructed, and getInstance
 * lazily creates one shared proxy. Each method picks one of four header sets from RequestHeaders:
 * plain JSON for sign-in, registration, password reset, version, country and metadata calls; HTML
 * for web-view content; authHeaders for the two multipart uploads; and auth JSON for the rest.
 * Arguments are handed to EndPoints unchanged, with no checks for null, empty or out-of-range
 * values.
 */
package app.network;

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
import com.obmelor.networking.ApiProxy;
import com.obmelor.networking.EndPoints;

import app.network2.ApiCallback;
import app.network2.ApiCaller;
import app.network2.RetrofitClient;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.RequestHeaders;
import app.storage.FileFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import java.io.File;
import java.util.List;

public class RetrofitApiProxy implements ApiProxy {

    /**
     * Set once in the constructor and shared by every method. Each request calls
     * create(EndPoints.class) on it anew rather than caching a service object, so no separate
     * EndPoints field has to be kept in step with this Retrofit.
     */
    public final Retrofit retrofit;
    /**
     * Public, static and not final, so code outside getInstance can read or overwrite it.
     * getInstance builds a proxy only when it finds null here.
     */
    public static RetrofitApiProxy instance = null;

    /**
     * Public, so callers can still make extra proxies beside the one getInstance shares. Each one
     * calls RetrofitClient.getRetrofit() once and keeps the result for its lifetime.
     */
    public RetrofitApiProxy() {
        this.retrofit = RetrofitClient.getRetrofit();
    }

    /**
     * Synchronized so two threads racing on the first call cannot both see null and build two
     * proxies. The lock is taken on every call, even after the instance exists.
     */
    public static synchronized RetrofitApiProxy getInstance() {
        if (instance == null) {
            instance = new RetrofitApiProxy();
        }
        return instance;
    }

    /**
     * pageNo and pageSize go to EndPoints exactly as given. Zero, negative or very large values
     * are not checked here.
     */
    @Override
    public void GetWalletTransactions(ApiCallback<GetWalletTransactionsResponseModel> callback,
                                      int pageNo, int pageSize) {
        // The request, including the header lookup, is built inside the lambda, so retrofit.create
        // and RequestHeaders run only when ApiCaller invokes the lambda, not during this call.
        // Each enqueue2 call below follows the same pattern, so header values are read at that
        // later moment.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).GetWalletTransactions(
                        RequestHeaders.authJsonHeaders(),
                        pageNo,
                        pageSize

                ), callback
        );
    }

    /**
     * Takes the model before the url, the reverse of editUserProfile. Because the types differ,
     * swapped arguments fail to compile. The url comes from the caller and is not fixed here.
     */
    @Override
    public void changePassword(
            ApiCallback<CommonSuccessMessageModel> callback,
            ChangePasswordRequestModel model, String url
    ) {
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).changePasswordUrl(
                        RequestHeaders.authJsonHeaders(),
                        model,
                        url
                ), callback
        );
    }

    @Override
    public void commonWebViewLoadData(
            ApiCallback<String> callback,
            String screenName, String version
    ) {
        // The only method using HTML headers. The callback is typed String, so the reply is handed
        // over as text rather than a parsed model.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).commonWebViewLoadData(
                        RequestHeaders.htmlHeaders(),
                        screenName, version
                ), callback
        );

    }

    @Override
    public void deleteNotification(
            ApiCallback<CommonMessageModel> callback,
            String url
    ) {
        // The notification to delete is identified only through the caller-built url; nothing here
        // adds an id. readNotification, by contrast, sends an input model.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).deleteNotification(
                        RequestHeaders.authJsonHeaders(),
                        url
                ), callback
        );
    }

    @Override
    public void editUserProfile(
            ApiCallback<UserModel> callback,
            String url, UserModel model
    ) {
        // Sends the whole UserModel as given and expects a UserModel back, so any field left null
        // in the model is forwarded as null.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).editUserProfileUrl(
                        RequestHeaders.authJsonHeaders(),
                        url, model
                ), callback
        );
    }

    public void getSupportData(ApiCallback<SupportResponseModel> callback) {
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getSupportData(
                        RequestHeaders.authJsonHeaders()
                ), callback
        );
    }

    @Override
    public void forgotPassword(
            ApiCallback<CommonSuccessMessageModel> callback,
            ForgotPasswordRequestModel model
    ) {
        // Uses jsonHeaders rather than authJsonHeaders, like the other login, registration and
        // version calls that use plain JSON headers.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).forgotPasswordUrl(
                        RequestHeaders.jsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void getNotificationList(
            ApiCallback<NotificationResponseModel> callback,
            int offset, int limit
    ) {
        // Takes offset then limit, whereas getBookingDetailsPage takes limit then offset. Each is forwarded
        // in its own order, so swapping arguments at a call site would not be caught by the
        // compiler, since both are int.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getNotificationList(
                        RequestHeaders.authJsonHeaders(),
                        offset, limit
                ), callback
        );
    }

    @Override
    public void getRateQuestions(
            ApiCallback<List<RateQuestionsModel>> callback,
            String bookingId
    ) {
        // Only the booking id is sent. The reply is a list of RateQuestionsModel, and an empty
        // list is passed to the callback like any other.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).rateQuestions(
                        RequestHeaders.authJsonHeaders(),
                        bookingId
                ), callback
        );
    }

    @Override
    public void getWalletPaymentUrl(
            ApiCallback<PaymentUrlOuput> callback,
            PaymentUrlInput model
    ) {
        // Sends the PaymentUrlInput model as given; the callback receives a PaymentUrlOuput.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getWalletPaymentUrl(
                        RequestHeaders.authJsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void getUserProfile(ApiCallback<UserModel> callback, String url) {
        // The profile to fetch is chosen by the caller-supplied url, not by a user id built here.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getUserProfileUrl(
                        RequestHeaders.authJsonHeaders(),
                        url
                ), callback
        );
    }

    @Override
    public void reverseGeocode(ApiCallback<GeocoderOutputModel> callback, String latlng) {
        // Both this method and geocodeAddress send the same latlng string with auth headers,
        // but they hit different EndPoints methods.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getGeoCoderData(
                        RequestHeaders.authJsonHeaders(),
                        latlng
                ), callback
        );
    }

    @Override
    public void loginUser(ApiCallback<RegisterResponseModel> callback, LoginRequestModel model) {
        // loginUser, loginWithFacebook, registerUser and registerWithFacebook all report a
        // RegisterResponseModel, so one callback type can serve all four.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).loginUserUrl(
                        RequestHeaders.jsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void getChatUser(ApiCallback<ChatUserResponseModel> callback, String userId) {
        // userId goes to getChatUsers unchanged, with auth headers.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getChatUsers(
                        RequestHeaders.authJsonHeaders(),
                        userId
                ), callback
        );
    }

    public void getMetaData(ApiCallback<MetaDataModel> callback, String userId) {
        // Carries no @Override. Sends userId under plain JSON headers rather than the auth set.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).metaDataUrl(
                        RequestHeaders.jsonHeaders(),
                        userId
                ), callback
        );
    }

    @Override
    public void readNotification(
            ApiCallback<CommonMessageModel> callback,
            NotificationReadInputModel model
    ) {
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).readNotification(
                        RequestHeaders.authJsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void registerUser(
            ApiCallback<RegisterResponseModel> callback,
            RegisterRequestModel model
    ) {
        // Uses plain JSON headers like loginUser, and its callback shares the
        // RegisterResponseModel type.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).registerUserUrl(
                        RequestHeaders.jsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void versionApiCheck(
            ApiCallback<VersionApiResponseModel> callback,
            String platform, String email, String name, String url
    ) {
        // Four Strings are forwarded in the order platform, email, name, url. Because all four
        // share one type, a swapped pair still compiles and would be sent in the wrong places.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).apiVersionUrl(
                        RequestHeaders.jsonHeaders(),
                        platform, email, name, url
                ), callback
        );
    }

    @Override
    public void loginWithFacebook(
            ApiCallback<RegisterResponseModel> callback,
            LoginInputFacebookModel model
    ) {
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).loginUserViaFacebbook(
                        RequestHeaders.jsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void getCountries(ApiCallback<List<CountryModel>> callback) {
        // Uses plain JSON headers and takes no arguments; getGoodsTypes, the other list lookup
        // without arguments, uses auth headers instead.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).countryCodeUrl(
                        RequestHeaders.jsonHeaders()
                ), callback
        );
    }

    @Override
    public void logout(ApiCallback<CommonSuccessMessageModel> callback) {
        // Only the server call is made here with auth headers and no body. Nothing local, such as
        // stored headers or tokens, is cleared by this method.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).logoutUrl(
                        RequestHeaders.authJsonHeaders()
                ), callback
        );
    }

    @Override
    public void cancelBuyMeItem(
            ApiCallback<BuyMeBookingDetailsOutputModel> callback,
            String itemId
    ) {
        // Shares its result type, BuyMeBookingDetailsOutputModel, with getBuyMeBookingDetails.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).CustomerCancelBuyMeItem(
                        RequestHeaders.authJsonHeaders(),
                        itemId
                ), callback
        );
    }

    @Override
    public void trackBooking2(
            ApiCallback<TrackBookingResponseModel> callback,
            String bookingId
    ) {
        // The booking id is forwarded to trackBooking; the reply is a TrackBookingResponseModel.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).trackBooking(
                        RequestHeaders.authJsonHeaders(),
                        bookingId
                ), callback
        );
    }

    @Override
    public void downloadFile(ApiCallback<ResponseBody> callback, String url) {
        // The callback receives the raw ResponseBody rather than a parsed model, so turning its
        // bytes into a file or other content is left to the callback.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).downloadChatMedia(
                        RequestHeaders.authJsonHeaders(),
                        url
                ), callback
        );
    }

    @Override
    public void getChatMessages(
            ApiCallback<ChatResponseModel> callback,
            String roomId,
            String senderId, long timestamp, boolean isChild
    ) {
        // Four values are forwarded in the order roomId, senderId, timestamp, isChild. The
        // timestamp stays a long end to end and is not converted here.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getChatHistory(
                        RequestHeaders.authJsonHeaders(),
                        roomId, senderId, timestamp, isChild
                ), callback
        );
    }

    @Override
    public void registerWithFacebook(
            ApiCallback<RegisterResponseModel> callback,
            LoginInputFacebookModel model
    ) {
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).loginUserViaGoogle(
                        RequestHeaders.jsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void geocodeAddress(
            ApiCallback<GeocoderOutputModel> callback,
            String latlng
    ) {
        // The caller passes a latlng string, which is forwarded unchanged.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getGeocoderDetails(
                        RequestHeaders.authJsonHeaders(),
                        latlng
                ), callback
        );
    }

    @Override
    public void getPaymentStatus2(
            ApiCallback<PaymentStatusModel> callback,
            String userId, String paymentId
    ) {
        // Sends both userId and paymentId to getPaymentStatus, while getPaymentStatus takes only a
        // paymentId and calls getWalletPaymentStatus. Both report a PaymentStatusModel, so the
        // callback type does not show which endpoint answered.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getPaymentStatus(
                        RequestHeaders.authJsonHeaders(),
                        userId, paymentId
                ), callback
        );

    }

    @Override
    public void getUnreadNotificationCount2(ApiCallback<NotificationUnReadOutputModel> callback) {
        // Takes no arguments besides the callback; the unread count comes back in a
        // NotificationUnReadOutputModel.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getUnreadNotificationCount(
                        RequestHeaders.authJsonHeaders()
                ), callback
        );
    }

    @Override
    public void getBookingDetails2(
            ApiCallback<BookingDetailsOutputModel> callback,
            String url
    ) {
        // The booking is chosen by the caller-supplied url.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getBookingDetails(
                        RequestHeaders.authJsonHeaders(),
                        url
                ), callback
        );
    }

    @Override
    public void acceptBuyMeBooking(
            ApiCallback<CommonSuccessMessageModel> callback,
            String bookingId
    ) {
        // Only the booking id is sent; the reply is a CommonSuccessMessageModel rather than
        // updated booking details.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).CustomerAcceptBuyMeBooking(
                        RequestHeaders.authJsonHeaders(),
                        bookingId
                ), callback
        );
    }

    public void deleteReview(
            ApiCallback<CommonSuccessMessageModel> callback,
            String id
    ) {
        // Carries no @Override. The review is identified only by the id passed in.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).deleteReview(
                        RequestHeaders.authJsonHeaders(),
                        id
                ), callback
        );
    }

    @Override
    public void sendVerificationCode(
            ApiCallback<CommonSuccessMessageModel> callback,
            String userId
    ) {
        // The one value taken goes out as the userId query; the verification type sent is the
        // phone one, as the interface's parameter names it.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).verifyEmail(
                        RequestHeaders.authJsonHeaders(),
                        userId, "phone"
                ), callback
        );
    }

    @Override
    public void addChat(
            ApiCallback<AddChatResponseModel> callback,
            AddChatRequestModel model
    ) {
        // The AddChatRequestModel is sent as the body unchanged; the callback receives an
        // AddChatResponseModel.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).addChatMessage(
                        RequestHeaders.authJsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void getDeliveryAgentLocation(
            ApiCallback<DeliveryAgentLocationModel> callback,
            String id
    ) {
        // The id is forwarded to getAgentLocation unchanged; the reply is a
        // DeliveryAgentLocationModel.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getAgentLocation(
                        RequestHeaders.authJsonHeaders(),
                        id
                ), callback
        );
    }

    @Override
    public void getGoodsTypes(ApiCallback<List<GoodsTypeModel>> callback) {
        // Takes no arguments besides the callback, and an empty list from the reply reaches the
        // callback as is.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getGoodsTypeList(
                        RequestHeaders.authJsonHeaders()
                ), callback
        );
    }

    @Override
    public void uploadImage(
            ApiCallback<ImageUploadResponseModel> callback,
            String path, String description,
            String subPath, String type
    ) {
        // FileFactory turns the path into a File, whose getName() is used for both the part's file
        // name and the log line.
        File f = FileFactory.getFile(path);
        // Reads the whole file into memory on the calling thread before anything is queued, so the
        // read blocks the caller and a large image costs its full size in heap.
        byte[] fileBytes = CommonUtils.getInstance().readFileBytes(f);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image*//*"), fileBytes);
        // The form field is file[] and the file name sent is the file's own name, a dot, then
        // type. A file named avatar with type jpg goes out as avatar.jpg. One already named
        // avatar.jpg with type jpg goes out as avatar.jpg.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file[]", f.getName() + "." + type, requestFile);
        AppLogger.logInfo("file name" + f.getName());
        // Uses authHeaders rather than the auth JSON set, matching the multipart body. description
        // and subPath are passed alongside the file part.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).editProfileImageUpload(
                        RequestHeaders.authHeaders(),
                        body, description, subPath
                ), callback
        );
    }

    @Override
    public void getBookingDetailsPage(
            ApiCallback<List<BookingDetailsModel>> callback,
            String owner, int limit, int offset
    ) {
        // owner is sent with a limit and offset, unlike getBookingDetailsList, which pages by page
        // number and page size.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getJobList(
                        RequestHeaders.authJsonHeaders(),
                        owner, limit, offset
                ), callback
        );
    }

    @Override
    public void getPaymentStatus(
            ApiCallback<PaymentStatusModel> callback,
            String paymentId
    ) {
        // Sends only paymentId to the wallet payment status endpoint; getPaymentStatus2 is the
        // variant that also sends a userId.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getWalletPaymentStatus(
                        RequestHeaders.authJsonHeaders(),
                        paymentId
                ), callback
        );
    }

    public io.reactivex.Flowable<ImageUploadResponseModel> imageUpload(String path, String description, String subPath, String type) {

        // The file is read when this method is called, before the Flowable is returned, so the
        // blocking read happens on the calling thread.
        File f = FileFactory.getFile(path);
        byte[] fileBytes = CommonUtils.getInstance().readFileBytes(f);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image*//*"), fileBytes);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file[]", f.getName() + "." + type, requestFile);
        AppLogger.logInfo("file name" + f.getName());
        return retrofit.create(EndPoints.class).imageUpload(
                RequestHeaders.authHeaders(),
                body, description, subPath
        );
    }

    @Override
    public void searchGooglePlaces(
            ApiCallback<GooglePlacesModel> callback,
            String input, String key
    ) {
        // The key is supplied by the caller on every call and forwarded beside input with the auth
        // headers; nothing here stores it.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getGooglePlaces(
                        RequestHeaders.authJsonHeaders(),
                        input, key
                ), callback
        );
    }

    @Override
    public void updateNotificationStatus2(
            ApiCallback<NotificationStatusModel> callback,
            NotificationStatusModel model
    ) {
        // The same NotificationStatusModel type is sent as the body and received in the reply.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).updateNotificationStatus(
                        RequestHeaders.authJsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void getPromoCodes(
            ApiCallback<List<PromoCodeModel>> callback,
            String promoCode, String userId,
            String objectType, double amount,
            double serviceType
    ) {
        // Five values are forwarded in the order promoCode, userId, objectType, amount,
        // serviceType. amount and serviceType are adjacent doubles, so swapping them still
        // compiles.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getPromoCodeList(
                        RequestHeaders.authJsonHeaders(),
                        promoCode, userId, objectType, amount, serviceType
                ), callback
        );
    }

    @Override
    public void submitRating(
            ApiCallback<RatingModel> callback,
            String path, RatingModel model
    ) {
        // Path comes before model here, while addPaymentMethod takes model before path. Each order
        // mirrors its EndPoints method.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).rateBooking(
                        RequestHeaders.authJsonHeaders(),
                        path, model
                ), callback
        );
    }

    @Override
    public void getBuyMeBookingDetails(ApiCallback<BuyMeBookingDetailsOutputModel> callback, String path) {
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getBuyMeDetails(
                        RequestHeaders.authJsonHeaders(),
                        path
                ), callback
        );
    }

    @Override
    public void addPaymentMethod(
            ApiCallback<PaymentMethodResponseModel> callback,
            PaymentMethodRequestModel model, String path
    ) {
        // The PaymentMethodRequestModel and the caller's path go to SetPaymentMethod, and the
        // reply is a PaymentMethodResponseModel.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).SetPaymentMethod(
                        RequestHeaders.authJsonHeaders(),
                        model, path
                ), callback
        );
    }

    @Override
    public void resolveConflict(
            ApiCallback<CommonMessageModel> callback,
            ResolveConflictRequestModel model
    ) {
        // Sends the ResolveConflictRequestModel as given and reports a CommonMessageModel.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).callResolveConflict(
                        RequestHeaders.authJsonHeaders(),
                        model
                ), callback
        );
    }

    @Override
    public void getWalletBalance(
            ApiCallback<GetWalletBalanceResponseModel> callback
    ) {
        // Takes no arguments besides the callback; the balance comes back in a
        // GetWalletBalanceResponseModel.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).GetWalletBalance(
                        RequestHeaders.authJsonHeaders()
                ), callback
        );
    }

    @Override
    public void getUserTransactions(
            ApiCallback<UserTransactionsListModel> callback,
            WalletTransactionRequestModel model
    ) {
        // Takes a WalletTransactionRequestModel, while GetWalletTransactions takes page numbers.
        // They call different EndPoints methods and report different result types.
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).WalletTransactions(
                        RequestHeaders.authJsonHeaders(),
                        model
                ), callback
        );
    }

    /**
     * Pages by pageNo and pageSize, while getBookingDetailsPage uses limit and offset, and both
     * report a List of BookingDetailsModel. Passing the values 10 and 20 meant as limit 10, offset
     * 20 here would ask for page 10 with page size 20.
     */
    @Override
    public void getBookingDetailsList(
            ApiCallback<List<BookingDetailsModel>> callback,
            String userId, int pageNo, int pageSize
    ) {
        ApiCaller.getInstance().enqueue2(
                () -> retrofit.create(EndPoints.class).getReceivedBookingsList(
                        RequestHeaders.authJsonHeaders(),
                        userId, pageNo, pageSize
                ), callback
        );
    }

}
