/*
 * Sends a Retrofit call and routes its outcome to an ApiCallback. A readable body goes to
 * onSuccess, while server errors, unreadable error bodies and transport failures go to onError. A
 * 401 goes to the application controller when one exists. Error details are written into the
 * object from ErrorResponseModel.getErrorResponseModel, which ErrorParser also fills, so a
 * callback sees whatever was written into it last.
 */
package app.network2;

import android.util.Log;

import com.obmelor.R;
import com.obmelor.application.ApplicationController;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GetContextModel;

import app.common.AppLogger;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCaller {

    public static ApiCaller instance;

    /**
     * Creates the instance on first use; synchronized so two threads calling at once cannot both
     * build one.
     */
    public static synchronized ApiCaller getInstance() {

        if (instance == null) {
            instance = new ApiCaller();
        }
        return instance;

    }

    /**
     * The provider is asked for a new Call on each invocation, since a Retrofit Call can be
     * enqueued only once.
     */
    public <T> void enqueue2(final CallProvider<Call<T>> callProvider, final ApiCallback<T> callback) {
        callProvider.get().enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Branch order matters: a 500 is caught before the body test, and a 401 goes to
                // the controller instead of the callback. With no controller instance, a 401 falls
                // through to the branches below.
                if (response.code() == 500) {
                    ErrorResponseModel.getErrorResponseModel().setErrorMessageCode(String.valueOf(500));
                    ErrorResponseModel.getErrorResponseModel().setErrorMessage(GetContextModel.getContextModel().getApplicationContext().getResources().getString(R.string.please_try_again));
                    callback.onError(ErrorResponseModel.getErrorResponseModel());
                } else if (response.code() == 401 && ApplicationController.getInstance() != null) {
                    ApplicationController.getInstance().handleUnauthorized(response.code());
                } else if (response.body() != null) {
                    callback.onSuccess(response.body());
                    Log.e("TAG", "onResponse: " + response.body());
                    Log.d("onResponse: ", response.body().toString());

                } else {
                    // If errorBody is null or cannot be read or parsed, onError receives null, so
                    // callbacks must handle a null error.
                    ErrorResponseModel errorResponseModel = null;
                    try {
                        if (response.errorBody() != null) {
                            errorResponseModel = ErrorParser.parse(response.errorBody().string());
                        }
                    } catch (Exception e) {
                        AppLogger.logInfo(e.getMessage());
                    }
                    callback.onError(errorResponseModel);
                }

            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e("TAG", "onResponse: failure");
                // SocketTimeoutException extends IOException, so the IOException test alone
                // decides; network failures get the same code 500 and retry message as a server
                // 500.
                if (t instanceof SocketTimeoutException || t instanceof IOException) {
                    ErrorResponseModel.getErrorResponseModel().setErrorMessageCode(String.valueOf(500));
                    ErrorResponseModel.getErrorResponseModel().setErrorMessage(GetContextModel.getContextModel().getApplicationContext().getResources().getString(R.string.please_try_again));
                    callback.onError(ErrorResponseModel.getErrorResponseModel());
                } else {
                    ErrorResponseModel.getErrorResponseModel().setErrorMessageCode(String.valueOf(500));
                    ErrorResponseModel.getErrorResponseModel().setErrorMessage(t.getMessage());
                    callback.onError(ErrorResponseModel.getErrorResponseModel());
                }

            }
        });
    }


}
