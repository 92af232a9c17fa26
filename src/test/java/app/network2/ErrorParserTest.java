package app.network2;

import static org.junit.Assert.assertEquals;

import com.obmelor.models.ErrorResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorParserTest {

    @Test
    public void readsTheFirstErrorOfEachKey() {
        ErrorResponseModel model = ErrorParser.parse(
                "{\"general\":[{\"messageCode\":\"E1\",\"message\":\"Wrong password\"}],"
                        + "\"mobile\":[{\"messageCode\":\"E2\",\"message\":\"Unknown number\"}]}");
        // With errors under two keys, the model keeps the later key's first entry: both message
        // and code come from mobile.
        assertEquals("Unknown number", model.getErrorMessage());
        assertEquals("E2", model.getErrorMessageCode());
    }
}
