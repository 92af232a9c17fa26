// Stand-in for the Facebook SDK's LoginResult: the Facebook sign-in service can't be reached here; the token a
// successful login carries.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
