package app.network2;

import com.obmelor.models.ErrorResponseModel;

/**
 * Receives the outcome of an ApiCaller request.
 */
public interface ApiCallback<T> {
    public void onSuccess(T responseObject);
    /**
     * May receive null when a non-2xx response has no error body or one that cannot be read.
     */
    public void onError(ErrorResponseModel error);
}
