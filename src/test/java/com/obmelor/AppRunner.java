package com.obmelor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelor.activities.LoginActivity;
import com.obmelor.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.storage.PreferenceStore;
import stub.backend.StubBackend;
import stub.keystore.AndroidKeyStoreProvider;

/**
 * Runs the app as its users do: one stub backend for the whole run (the app's base-URL settings point at it),
 * the keystore stand-in installed, screens started through Robolectric and the main looper driven until the
 * app's own asynchronous calls have answered.
 */
public final class AppRunner {

    private static StubBackend backend;

    private AppRunner() {
    }

    public static synchronized StubBackend backend() {
        if (backend == null) {
            try {
                backend = StubBackend.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", backend.baseUrl());
            System.setProperty("file.base.url", backend.fileBaseUrl());
        }
        AndroidKeyStoreProvider.install();
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        backend();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Logs in through the login screen as a user does (after a start that has already downloaded the lookup data
     * and shown the tutorial) and returns the screen the app opens next.
     */
    public static Activity signIn(String mobile, String password) {
        PreferenceStore.setBoolean(app(), "is_tutorial_shown", true);
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginActivity login = (LoginActivity) follow(nextScreen());
        login.etMobileNumber.setText(mobile);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
        return follow(nextScreen());
    }

    public static Activity signInCustomer() {
        return signIn("912345678", "Customer@123");
    }

    /** Drives the main looper (its clock too) until the condition holds (the app's network calls answer on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The next screen the app started, once it has started one. */
    public static Intent nextScreen() {
        Intent[] next = new Intent[1];
        await("the next screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence value = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (value != null && value.length() > 0) {
                out.append(value).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
