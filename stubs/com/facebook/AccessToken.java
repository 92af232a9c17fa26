// Stand-in for the Facebook SDK's AccessToken: the Facebook sign-in service can't be reached here, so no login ever
// succeeds and the app never receives one; it only carries the user id the app reads.
package com.facebook;

public final class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
