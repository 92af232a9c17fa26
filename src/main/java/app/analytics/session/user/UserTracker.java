package app.analytics.session.user;

import app.common.AppLogger;

/**
 * Holds who the current analytics session belongs to. The app has no analytics service of its
 * own, so the identifier is kept for the process and logged.
 */
public class UserTracker {

    private static UserTracker instance;

    private String userIdentifier;

    /**
     * Lazily creates the single tracker. It is synchronized so that two threads making the first
     * call cannot each build one.
     */
    public static synchronized UserTracker getInstance() {
        if (instance == null) {
            instance = new UserTracker();
        }
        return instance;
    }

    /**
     * The identifier is stored and logged as given, including null or empty.
     */
    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        AppLogger.logInfo("Session user: " + userIdentifier);
    }
}
