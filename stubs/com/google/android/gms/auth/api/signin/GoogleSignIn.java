// Stand-in for Play services' GoogleSignIn: Google sign-in can't run here (no Google services under Robolectric). As the
// host's sign-in screen does, the result of getSignInIntent carries the chosen account (extra "googleSignInAccount"),
// which only a test's own result may supply; a result without one is a cancelled sign-in (status 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // Options are ignored here; Play services applies them to the client.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        return account != null ? Task.forResult(account) : Task.forException(new ApiException(new Status(12501)));
    }
}
