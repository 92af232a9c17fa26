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

import app.network2.RetrofitClient;
import app.storage.PreferenceStore;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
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

    /**
     * This customer build lets no agent in, so the seeded agent's session is stored as LoginActivity stores it after
     * a successful login, with the token the stub backend's login endpoint gives 911111111 / Agent@123, after a start
     * that has downloaded the agent's lookup data; the agent is off duty and has no job. Returns the token.
     */
    public static String signInAgent() {
        PreferenceStore.setBoolean(app(), "is_tutorial_shown", true);
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        nextScreen();
        // the agent build's start downloads the agent's side of the lookup data (its cancel and emergency reasons)
        splash.saveMetaData(new com.google.gson.Gson().fromJson(api("GET", "deliveryagent/metadata", null, null), com.obmelor.models.MetaDataModel.class));
        String login = "{\"numCountryCode\":\"249\",\"phoneNum\":\"911111111\",\"password\":\"Agent@123\"}";
        // whatever earlier tests left, the agent starts off duty and without a job
        String earlier = com.google.gson.JsonParser.parseString(api("POST", "users/login", null, login)).getAsJsonObject().get("sessionToken").getAsString();
        api("POST", "secure/users/2001/set-duty-status", earlier, "{\"activated\":false}");
        for (com.google.gson.JsonElement job : com.google.gson.JsonParser.parseString(api("GET", "secure/bookings-list?type=Active&limit=100&offset=0",
                earlier, null)).getAsJsonArray()) {
            String id = job.getAsJsonObject().get("id").getAsString();
            String status = job.getAsJsonObject().get("bookingStatusId").getAsString();
            if (status.equals("1600")) {
                status = com.google.gson.JsonParser.parseString(api("PUT", "secure/bookings/" + id + "/emergencies", earlier, "{}"))
                        .getAsJsonObject().get("lastBookinStatusId").getAsString();
            }
            if (status.equals("2010")) {
                String customer = com.google.gson.JsonParser.parseString(api("POST", "users/login", null, "{\"numCountryCode\":\"249\",\"phoneNum\":"
                        + "\"912345678\",\"password\":\"Customer@123\"}")).getAsJsonObject().get("sessionToken").getAsString();
                api("POST", "secure/booking-payment-orders/resolve-conflict", customer, "{\"bookingId\":\"" + id + "\",\"collectedValueApproved\":true}");
            }
            api("POST", "secure/bookings/" + id + "/set-status", earlier, "{\"bookingStatusId\":\"" + (status.compareTo("1800") >= 0 ? "2000" : "1200") + "\"}");
        }
        com.obmelor.models.RegisterResponseModel session = new com.google.gson.Gson().fromJson(api("POST", "users/login", null, login),
                com.obmelor.models.RegisterResponseModel.class);
        PreferenceStore.setBoolean(app(), "IS_SESSION_EXPIRED", false);
        com.obmelor.models.RegisterResponseModel.putSessionToken(session, app());
        com.obmelor.models.UserModel.putUser(session.getUser(), app());
        PreferenceStore.setBoolean(app(), "DUTY_STATUS", session.getUser().getUserDetailsModel().isDutyStatus());
        PreferenceStore.setString(app(), "AGENT_ID", com.obmelor.models.UserModel.getUserId(app()));
        return session.getSessionToken();
    }

    /**
     * The seeded customer books a parcel (Afra Mall to Souq Al Arabi, receiver Hind 912000111) directly at the stub
     * backend with the given service, payment type and OTP type; returns the booking id.
     */
    public static String bookAsCustomer(String serviceId, String paymentTypeId, int otpTypeId) {
        com.google.gson.JsonObject login = com.google.gson.JsonParser.parseString(api("POST", "users/login", null,
                "{\"numCountryCode\":\"249\",\"phoneNum\":\"912345678\",\"password\":\"Customer@123\"}")).getAsJsonObject();
        String token = login.get("sessionToken").getAsString();
        String places = "\"serviceId\":\"" + serviceId + "\",\"pickupLatitude\":15.5316,\"pickupLongitude\":32.5468,"
                + "\"deliveryLatitude\":15.61,\"deliveryLongitude\":32.531,\"pickupLocationName\":\"Afra Mall\","
                + "\"deliveryLocationName\":\"Souq Al Arabi\"";
        String estimationId = com.google.gson.JsonParser.parseString(api("POST", "secure/booking-estimations", token,
                "{\"bookingInfo\":{" + places + "},\"goodsTypesIdList\":[\"102\"]}")).getAsJsonObject().get("id").getAsString();
        return com.google.gson.JsonParser.parseString(api("POST", "secure/bookings", token, "{\"bookingInfo\":{" + places
                + ",\"estimationId\":\"" + estimationId + "\",\"paymentTypeId\":\"" + paymentTypeId + "\",\"otpTypeId\":" + otpTypeId
                + ",\"senderName\":\"Sara Ahmed\",\"senderPhoneNum\":\"912345678\",\"senderNumCountryCode\":\"249\","
                + "\"receiverName\":\"Hind\",\"receiverPhoneNum\":\"912000111\",\"receiverNumCountryCode\":\"249\"},"
                + "\"goodsTypesIdList\":[\"102\"]}")).getAsJsonObject().getAsJsonObject("bookingInfo").get("id").getAsString();
    }

    /**
     * Puts the signed-in agent on duty at the stub backend (a waiting booking of an earlier test that this offers him
     * is cancelled) and has the customer book a job, which the backend then offers him (status 1300); returns its id.
     */
    public static String offerJobToAgent(String agentToken, String serviceId, String paymentTypeId, int otpTypeId) {
        api("POST", "secure/users/2001/set-duty-status", agentToken, "{\"activated\":true}");
        for (com.google.gson.JsonElement job : com.google.gson.JsonParser.parseString(api("GET", "secure/bookings-list?type=Active&limit=100&offset=0",
                agentToken, null)).getAsJsonArray()) {
            api("POST", "secure/bookings/" + job.getAsJsonObject().get("id").getAsString() + "/set-status", agentToken, "{\"bookingStatusId\":\"1200\"}");
        }
        PreferenceStore.setBoolean(app(), "DUTY_STATUS", true);
        return bookAsCustomer(serviceId, paymentTypeId, otpTypeId);
    }

    /** Calls the stub backend directly (path after T003/, optional bearer token and JSON body); returns the JSON answer. */
    public static String api(String method, String path, String token, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend().baseUrl() + "T003/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            try (java.io.InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                if (code >= 400) {
                    throw new IllegalStateException(method + " " + path + " -> " + code + " " + body);
                }
                return body;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps the middle of a view as a finger does (scrolled into sight first): the touch goes to whichever view of the
     * window takes it there, so a view that is hidden, has no size or lies under one that swallows the tap fails.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the view is shown", view.isShown());
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the view has a size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a field that shows its hint and types into it with the keyboard (a field that takes no typing fails). */
    public static void type(TextView field, String text) {
        assertTrue("the field has a hint", field.getHint() != null && field.getHint().length() > 0);
        tap(field);
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        assertTrue("the field takes typing", keyboard != null);
        keyboard.commitText(text, 1);
    }

    /** The text of the snackbar the screen shows now ("" when none), once the main looper has run. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return lastSnackbar(activity.getWindow().getDecorView(), "");
    }

    private static String lastSnackbar(View view, String found) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found = lastSnackbar(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Clicks a view of the dialog (or bottom sheet) shown last, e.g. a message sheet's okay button. */
    public static void clickInLatestDialog(int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Test fixture: a new customer account on the stub backend (send, verify, register), made by plain HTTP calls. */
    public static void newCustomer(String phone, String password) {
        post("users/send-otp", "{\"numCountryCode\":\"249\",\"phoneNum\":\"" + phone + "\"}");
        String verified = post("users/verify-otp", "{\"numCountryCode\":\"249\",\"phoneNum\":\"" + phone + "\",\"type\":\"registration\",\"otp\":\""
                + backend().lastOtp("249" + phone) + "\"}");
        post("users/register", "{\"otpId\":" + verified.replaceAll("\\D", "") + ",\"user\":{\"firstName\":\"Test\",\"lastName\":\"User\","
                + "\"email\":\"test@example.com\",\"password\":\"" + password + "\",\"phoneNum\":\"" + phone + "\",\"numCountryCode\":\"249\"}}");
    }

    private static String post(String path, String json) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(backend().baseUrl() + "T003/" + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            assertTrue(path + " answered " + http.getResponseCode(), http.getResponseCode() == 200);
            return new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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

    /** Lets the app's running calls answer (for up to two seconds; pollers keep calling). */
    public static void settleCalls() {
        if (RetrofitClient.retrofit == null) {
            return;
        }
        Dispatcher calls = ((OkHttpClient) RetrofitClient.retrofit.callFactory()).dispatcher();
        for (int i = 0; i < 20 && calls.runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's running call (method, end of its path) has answered, then runs the answer. */
    public static void awaitAnswer(String method, String pathEnd) {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.retrofit.callFactory()).dispatcher();
        await(method + " " + pathEnd, () -> calls.runningCalls().stream()
                .noneMatch(c -> c.request().method().equals(method) && c.request().url().encodedPath().endsWith(pathEnd)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next screen the app started, once it has started one; the system's permission and location-settings prompts,
     * which the home screens raise whenever their location check runs, are passed over.
     */
    public static Intent nextScreen() {
        Intent[] next = new Intent[1];
        await("the next screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null
                && !java.util.Arrays.asList("android.content.pm.action.REQUEST_PERMISSIONS", android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                .contains(next[0].getAction()));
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
