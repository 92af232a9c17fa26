// Stand-in for the Facebook SDK's GraphRequest: the Facebook Graph service can't be reached here; a "me" request
// answers on the main thread with the one profile field the token carries, its user's id.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Ignores the parameters, giving only "id"; the SDK returns the requested fields.
                callback.onCompleted(new JSONObject().put("id", accessToken.getUserId()), new GraphResponse());
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
