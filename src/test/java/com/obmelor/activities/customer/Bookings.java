/*
 * Sets up and advances bookings by calling the stub backend's HTTP API directly, without the app's
 * screens. Every request goes through call, which does the following: builds the URL under the
 * backend base URL and the "T003" tenant segment; sends an optional bearer token and JSON body;
 * turns any status of 400 or above into an exception. obj builds the request bodies. login,
 * customer and agent fetch a fresh session token on every use. bookAs gets an estimate and then
 * creates the booking from it. agentMoves, freeAgent and delivered drive the agent's side;
 * delivered clears the agent's active jobs with freeAgent before it books.
 */
package com.obmelor.activities.customer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmelor.AppRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test fixture for the order jobs: bookings made through the stub backend's own HTTP endpoints, as the seeded
 * customer books them and as the seeded delivery agent takes and moves them along.
 */
public final class Bookings {

    /**
     * Service and payment-type ids as the backend expects them; ONE_WAY and CASH share "1" but go
     * into different fields (serviceId versus paymentTypeId).
     */
    public static final String ONE_WAY = "1";
    public static final String CASH = "1";
    public static final String ONLINE = "2";
    public static final String WALLET = "5";

    private Bookings() {
    }

    /** Calls the backend; an error answer throws with its message. */
    public static JsonElement call(String token, String method, String path, JsonObject body) {
        try {
            // The path is appended right after "T003/", so callers pass it without a leading
            // slash, optionally with a query string.
            HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.backend().baseUrl() + "T003/" + path).openConnection();
            c.setRequestMethod(method);
            // A null token sends no Authorization header, which is how login calls it.
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            // Output is enabled only when there is a body, so a GET with a null body stays a plain
            // request.
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // For 400 and above, HttpURLConnection's getInputStream throws, so the error stream is
            // read instead and its text ends up in the exception message.
            int status = c.getResponseCode();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                in.transferTo(buf);
            }
            String text = buf.toString(StandardCharsets.UTF_8.name());
            if (status >= 400) {
                throw new IllegalStateException(method + " " + path + " -> " + status + " " + text);
            }
            // An empty reply gives null rather than a JSON value; callers that chain
            // getAsJsonObject depend on the endpoint returning a body.
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (java.io.IOException e) {
            // IO failures are rethrown unchecked, so tests need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Arguments alternate key and value, e.g. obj("activated", true) gives {"activated":true}.
     * JsonElements are nested as is, and numbers and booleans keep their type. Anything else is
     * cast to String, so a value of another type throws ClassCastException.
     */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], (String) v);
            }
        }
        return o;
    }

    /**
     * Sends country code "249" and tenant "T003" alongside the phone and password, and returns the
     * sessionToken field; each call logs in anew.
     */
    public static String login(String phone, String password) {
        return call(null, "POST", "users/login", obj("phoneNum", phone, "password", password, "numCountryCode", "249", "tenantId", "T003"))
                .getAsJsonObject().get("sessionToken").getAsString();
    }

    public static String customer() {
        return login("912345678", "Customer@123");
    }

    public static String agent() {
        return login("911111111", "Agent@123");
    }

    /** The customer books a one-way parcel from the airport to Afra Mall; extra keys go into bookingInfo. */
    public static String book(String paymentTypeId, Object... extraInfo) {
        return bookAs(customer(), paymentTypeId, extraInfo);
    }

    /** As {@link #book}, by the customer whose session token is given. */
    public static String bookAs(String token, String paymentTypeId, Object... extraInfo) {
        JsonArray goods = new JsonArray();
        goods.add("101");
        // Fixed one-way route; it goes first to booking-estimations, because the booking call
        // needs the returned estimation id.
        JsonObject where = obj("serviceId", ONE_WAY, "pickupLatitude", 15.5895, "pickupLongitude", 32.5532,
                "deliveryLatitude", 15.5316, "deliveryLongitude", 32.5468,
                "pickupLocationName", "Khartoum International Airport", "deliveryLocationName", "Afra Mall");
        String estimationId = call(token, "POST", "secure/booking-estimations", obj("bookingInfo", where, "goodsTypesIdList", goods))
                .getAsJsonObject().get("id").getAsString();
        // Copied so the estimation body stays as sent while info gains the booking fields.
        JsonObject info = where.deepCopy();
        info.addProperty("estimationId", estimationId);
        info.addProperty("paymentTypeId", paymentTypeId);
        info.addProperty("senderName", "Sara Ahmed");
        info.addProperty("senderPhoneNum", "912345678");
        info.addProperty("senderNumCountryCode", "249");
        info.addProperty("receiverName", "Ali Hassan");
        info.addProperty("receiverPhoneNum", "955555555");
        info.addProperty("receiverNumCountryCode", "249");
        info.addProperty("otpTypeId", 0);
        // The extra keys are added last and JsonObject.add replaces an existing member, so
        // book(CASH, "otpTypeId", 20) overrides the default 0.
        JsonObject extra = obj(extraInfo);
        for (String k : extra.keySet()) {
            info.add(k, extra.get(k));
        }
        return call(token, "POST", "secure/bookings", obj("bookingInfo", info, "goodsTypesIdList", goods))
                .getAsJsonObject().getAsJsonObject("bookingInfo").get("id").getAsString();
    }

    public static JsonObject details(String bookingId) {
        // Always read with the customer's token, with a new login per call.
        return call(customer(), "GET", "secure/bookings/" + bookingId, null).getAsJsonObject();
    }

    public static String status(String bookingId) {
        // The status as a string, e.g. "2100" after delivered.
        return details(bookingId).getAsJsonObject("bookingInfo").get("bookingStatusId").getAsString();
    }

    public static void duty(boolean on) {
        // The duty switch is posted for user 2001 with the agent's token.
        call(agent(), "POST", "secure/users/2001/set-duty-status", obj("activated", on));
    }

    /**
     * Puts the agent on duty with no job in hand: jobs left by earlier tests are cancelled before pickup or
     * delivered after it.
     */
    public static void freeAgent() {
        String token = agent();
        duty(true);
        // One pass over the list need not empty it, so it is read again each round. After twenty
        // rounds without an empty list, the exception below ends the test.
        for (int round = 0; round < 20; round++) {
            JsonArray jobs = call(token, "GET", "secure/bookings-list?type=Active&limit=50&offset=0", null).getAsJsonArray();
            if (jobs.size() == 0) {
                return;
            }
            for (JsonElement e : jobs) {
                String id = e.getAsJsonObject().get("id").getAsString();
                int status = Integer.parseInt(e.getAsJsonObject().get("bookingStatusId").getAsString());
                // The 1600 check must come before the below-1800 branch, which would otherwise
                // catch it. Other jobs below 1800 are cancelled by the agent with reason "3". A
                // 2010 job is settled by the customer approving the collected value. Any other job
                // goes through the delivery OTP from the stub (keyed "booking:<id>:delivery") and
                // is then set to 2100.
                if (status == 1600) {
                    call(token, "PUT", "secure/bookings/" + id + "/emergencies", obj());
                } else if (status < 1800) {
                    call(token, "POST", "secure/bookings/" + id + "/set-status", obj("bookingStatusId", "1200", "cancelReasonId", "3"));
                } else if (status == 2010) {
                    call(customer(), "POST", "secure/booking-payment-orders/resolve-conflict", obj("bookingId", id, "collectedValueApproved", true));
                } else {
                    call(token, "GET", "secure/booking-otp/" + id + "/send", null);
                    String otp = AppRunner.backend().lastOtp("booking:" + id + ":delivery");
                    call(token, "PUT", "secure/booking-otp/" + id + "/verify", obj("bookingOtp", otp));
                    call(token, "POST", "secure/bookings/" + id + "/set-status", obj("bookingStatusId", "2100"));
                }
            }
        }
        throw new IllegalStateException("the agent keeps getting jobs");
    }

    /** The agent accepts the job offered to him and moves it through the given statuses. */
    public static void agentMoves(String bookingId, String... statuses) {
        String token = agent();
        for (String status : statuses) {
            // "1400" goes to the accept-reject endpoint and every other status to set-status. They
            // are applied in the given order, so each must be a step the backend allows from the
            // previous one.
            if (status.equals("1400")) {
                call(token, "POST", "secure/bookings/" + bookingId + "/accept-reject", obj("bookingStatusId", "1400"));
            } else {
                call(token, "POST", "secure/bookings/" + bookingId + "/set-status", obj("bookingStatusId", status));
            }
        }
    }

    /** A booking the agent has delivered. */
    public static String delivered(String paymentTypeId) {
        freeAgent();
        String id = book(paymentTypeId);
        // The same walk ends at 2100, the status freeAgent sets to finish a delivery; here it is
        // sent without the OTP calls.
        agentMoves(id, "1400", "1500", "1700", "1800", "2100");
        return id;
    }

    public static void cancel(String bookingId) {
        // Cancels as the customer with reason "1", whereas freeAgent cancels as the agent with
        // reason "3".
        call(customer(), "POST", "secure/bookings/" + bookingId + "/set-status", obj("bookingStatusId", "1200", "cancelReasonId", "1"));
    }
}
