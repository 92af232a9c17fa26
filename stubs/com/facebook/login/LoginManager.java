// Stand-in for the Facebook SDK's LoginManager: the Facebook sign-in service can't be reached here, so no one is ever
// logged in and logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
