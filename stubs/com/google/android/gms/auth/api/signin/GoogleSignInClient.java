// Stand-in for Play services' GoogleSignInClient: Google sign-in can't run here (no Google services under Robolectric);
// the sign-in intent asks for Google's sign-in screen, whose result GoogleSignIn reads; no account is kept signed in,
// so signing out completes at once.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
