/*
 * Checks two paths of the app's error handling: ErrorParser turning an error body into an
 * ErrorResponseModel, and ApiCaller.enqueue2 passing a failed response to the callback's onError
 * even when the body holds no error entries.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmelor.models.ErrorResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorParserTest {

    @Test
    public void readsTheFirstErrorOfEachKey() {
        ErrorResponseModel model = ErrorParser.parse(
                "{\"general\":[{\"messageCode\":\"E1\",\"message\":\"Wrong password\"}],"
                        + "\"mobile\":[{\"messageCode\":\"E2\",\"message\":\"Unknown number\"}]}");
        // Both keys carry an entry, and the model reports the one under "mobile", so its message
        // and code win over the "general" one.
        assertEquals("Unknown number", model.getErrorMessage());
        assertEquals("E2", model.getErrorMessageCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anErrorBodyThatCannotBeParsedStillReachesOnError() {
        // A 400 answer whose body "{}" is valid JSON but has none of the keys the parser reads.
        Response<Object> response = Response.error(400, ResponseBody.create(MediaType.parse("application/json"), "{}"));
        // The handler treats whatever enqueue2 invokes as enqueue, calling the first argument's
        // onResponse on the same thread, so the callback has run before enqueue2 returns and no
        // looper or waiting is needed.
        Call<Object> call = (Call<Object>) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class},
                (proxy, method, args) -> {
                    ((Callback<Object>) args[0]).onResponse((Call<Object>) proxy, response);
                    return null;
                });
        // A one-element array, because the anonymous callback may only capture effectively final
        // locals but must still record the call.
        boolean[] errorReported = {false};
        ApiCaller.getInstance().enqueue2(() -> call, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object responseObject) {
            }

            @Override
            public void onError(ErrorResponseModel error) {
                errorReported[0] = true;
            }
        });
        assertTrue(errorReported[0]);
    }
}
