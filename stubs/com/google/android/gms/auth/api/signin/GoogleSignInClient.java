// Stand-in for Play services' GoogleSignInClient: Google sign-in can't run here (no Google services under Robolectric);
// no account is ever signed in, so signing out completes at once.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
