// Stand-in for the Facebook SDK's AccessToken: the Facebook sign-in service can't be reached here; the token a login
// result carries, with the token string and user id the app reads.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
