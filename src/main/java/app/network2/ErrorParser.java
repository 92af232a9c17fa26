/*
 * Writes the message and code from a JSON error body into the object from
 * ErrorResponseModel.getErrorResponseModel and returns that object, also after a JSONException.
 */
package app.network2;

import android.text.TextUtils;

import com.obmelor.models.ErrorResponseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorParser {
    public static ErrorResponseModel parse(String error){
        try {
            JSONObject json = new JSONObject(error);
            // Each top-level value is expected to be an array of error objects
            JSONArray root_array = json.toJSONArray(json.names());
            for (int j = 0; j < root_array.length(); j++) {
                JSONArray error_obj_array = root_array.getJSONArray(j);
                // Only the first object of each array is read. Example:
                // {"email":[{"message":"Invalid","messageCode":"E1"}]} sets message Invalid and
                // code E1; with several keys, the last one read wins.
                JSONObject error_obj = error_obj_array.getJSONObject(0);
                // getString throws when a key is missing, ending the loop at the catch; values
                // already written stay in the model.
                if (!TextUtils.isEmpty(error_obj.getString("message"))) {
                    ErrorResponseModel.getErrorResponseModel().setErrorMessage(error_obj.getString("message"));
                }
                if (!TextUtils.isEmpty(error_obj.getString("messageCode"))) {
                    ErrorResponseModel.getErrorResponseModel().setErrorMessageCode(error_obj.getString("messageCode"));
                }
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }

        return ErrorResponseModel.getErrorResponseModel();
    }
}
