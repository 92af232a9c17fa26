/*
 * Part of the stand-in backend (see StubBackend): estimations, bookings and buy-me orders, their
 * status steps on the customer's and the delivery agent's side, tracking and the agent's position,
 * promo codes, the wallet, the payment gateway stand-in (always unpaid unless a test marks a
 * payment paid), notifications created on booking events, and chats.
 */
package stub.backend;

import static stub.backend.StubBackend.TENANT;
import static stub.backend.StubBackend.arr;
import static stub.backend.StubBackend.bool;
import static stub.backend.StubBackend.dbl;
import static stub.backend.StubBackend.empty;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.km;
import static stub.backend.StubBackend.log;
import static stub.backend.StubBackend.message;
import static stub.backend.StubBackend.now;
import static stub.backend.StubBackend.o;
import static stub.backend.StubBackend.randomDigits;
import static stub.backend.StubBackend.round2;
import static stub.backend.StubBackend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

final class Trips {

    /** One booking (send/receive or buy-me); info holds the BookingInfo keys the app reads. */
    static final class B {
        JsonObject info;
        boolean buyMe;
        String agentId;
        JsonObject estimation;
        JsonObject promo;
        double discount;
        double deliveryPrice;
        String acceptance = "Pending";
        boolean priced;
        List<String> goods = new ArrayList<>();
        List<String> docs = new ArrayList<>();
        JsonArray history = new JsonArray();
        JsonArray items = new JsonArray();
        JsonArray charges = new JsonArray();
        List<JsonObject> emergencies = new ArrayList<>();
        Set<String> rejectedBy = new HashSet<>();
        Set<String> otpVerified = new HashSet<>();
        String beforeConflict;
        long id() {
            return info.get("id").getAsLong();
        }
        String status() {
            return str(info, "bookingStatusId");
        }
    }

    private static final Set<String> PAST = new HashSet<>(Arrays.asList("1200", "1750", "2000", "2100"));
    private static final Map<String, List<String>> NEXT = new HashMap<>();

    static {
        NEXT.put("1400", Arrays.asList("1500"));
        NEXT.put("1500", Arrays.asList("1700"));
        NEXT.put("1700", Arrays.asList("1800", "1750"));
        NEXT.put("1800", Arrays.asList("2100", "2000", "1900"));
        NEXT.put("1900", Arrays.asList("2100", "2000"));
        NEXT.put("2000", Arrays.asList("2100"));   // a round trip is delivered after the return
    }

    private final StubBackend s;
    final Map<String, B> bookings = new LinkedHashMap<>();
    final Map<String, JsonObject> estimations = new HashMap<>();
    final Map<String, Double> distances = new HashMap<>();
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> transactions = new HashMap<>();
    final Map<String, List<JsonObject>> notifications = new HashMap<>();
    final List<JsonObject> chats = new ArrayList<>();

    Trips(StubBackend s) {
        this.s = s;
    }

    // ---------------------------------------------------------------- lookups

    B booking(String id) {
        B b = id == null ? null : bookings.get(id);
        if (b == null) {
            throw error(404, "bookings.notFound", "No such booking");
        }
        return b;
    }

    /** A booking the caller takes part in (customer, assigned agent or receiver). */
    B mine(StubBackend.Req r, String id) {
        B b = booking(id);
        String me = r.userId();
        if (!me.equals(str(b.info, "customerId")) && !me.equals(b.agentId) && !isReceiver(b, r.user) && !broadcast(b, r.user)) {
            throw error(403, "bookings.forbidden", "This booking is not yours");
        }
        return b;
    }

    /** A waiting booking no agent holds, which every agent who has not rejected it may see and take (a broadcast job). */
    boolean broadcast(B b, JsonObject u) {
        return b.agentId == null && b.status().equals("1000") && s.isAgent(u) && !b.rejectedBy.contains(str(u, "id"));
    }

    boolean isReceiver(B b, JsonObject u) {
        return !empty(str(b.info, "receiverPhoneNum")) && StubBackend.phoneKey(str(b.info, "receiverNumCountryCode"), str(b.info, "receiverPhoneNum"))
                .equals(StubBackend.phoneKey(str(u, "numCountryCode"), str(u, "phoneNum")));
    }

    JsonObject findIn(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject service(String id) {
        for (JsonElement outer : s.metadata.getAsJsonArray("serviceList")) {
            JsonObject found = findIn(outer.getAsJsonObject().getAsJsonArray("services"), "id", id);
            if (found != null) {
                return found;
            }
        }
        throw error(400, "services.notFound", "No such service");
    }

    String statusName(String code) {
        JsonObject st = findIn(s.metadata.getAsJsonArray("bookingStatusList"), "id", code);
        return st == null ? code : str(st, "statusName");
    }

    String paymentName(String typeId) {
        JsonObject pt = findIn(s.metadata.getAsJsonArray("paymentTypeList"), "id", typeId);
        if (pt == null) {
            throw error(400, "payments.invalidType", "No such payment type");
        }
        return str(pt, "paymentType");
    }

    static String otpTypeName(int type) {
        return type == 10 ? "At pickup" : type == 20 ? "At delivery" : type == 30 ? "At pickup and delivery" : "No OTP";
    }

    double total(B b) {
        double sum = (b.buyMe ? b.deliveryPrice + itemsTotal(b) : dbl(b.info, "estimateFare")) - b.discount;
        for (JsonElement c : b.charges) {
            sum += dbl(c.getAsJsonObject(), "amount");
        }
        return round2(sum);
    }

    static double itemsTotal(B b) {
        double sum = 0;
        for (JsonElement e : b.items) {
            JsonObject it = e.getAsJsonObject();
            if (bool(it, "available")) {
                sum += dbl(it, "price") * dbl(it, "quantity");
            }
        }
        return sum;
    }

    // ---------------------------------------------------------------- events

    void notify(String userId, String text, String code, long bookingId) {
        if (userId == null) {
            return;
        }
        notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, o("notificationId", String.valueOf(s.ids.incrementAndGet()),
                "msg", text, "status", 0, "addedAt", now(), "readAt", 0, "extraParams", code + "~" + bookingId));
        log("notification to " + userId + ": " + text);
    }

    JsonObject setStatus(B b, String status, String byUserId) {
        long t = now();
        b.info.addProperty("bookingStatusId", status);
        b.info.addProperty("bookingStatus", status);
        b.info.addProperty("statusName", statusName(status));
        b.info.addProperty("updatedAt", t);
        b.info.addProperty("updatedBy", Long.parseLong(byUserId));
        JsonObject entry = o("id", String.valueOf(s.ids.incrementAndGet()), "bookingId", String.valueOf(b.id()), "bookingStatusId", Integer.parseInt(status),
                "statusName", statusName(status), "userId", Long.parseLong(byUserId), "tenantId", TENANT, "createdAt", t, "updatedAt", t,
                "createdBy", Long.parseLong(byUserId), "updatedBy", Long.parseLong(byUserId));
        b.history.add(entry);
        if (!byUserId.equals(str(b.info, "customerId"))) {
            String code = status.equals("2100") ? "TDC" : b.buyMe ? "BTBSA" : "TBSA";
            notify(str(b.info, "customerId"), "Booking " + str(b.info, "code") + ": " + statusName(status), code, b.id());
        }
        return entry;
    }

    boolean busy(String agentId) {
        for (B b : bookings.values()) {
            if (agentId.equals(b.agentId) && !PAST.contains(b.status())) {
                return true;
            }
        }
        return false;
    }

    /** Offers a waiting booking to a free on-duty agent (status 1300, to be acknowledged). */
    void offer(B b) {
        if (!b.status().equals("1000") || (b.buyMe && !"Accepted".equals(b.acceptance))) {
            return;
        }
        for (JsonObject u : s.users.values()) {
            String id = str(u, "id");
            if (s.isAgent(u) && bool(u.getAsJsonObject("userDetails"), "dutyStatus") && !busy(id) && !b.rejectedBy.contains(id)) {
                b.agentId = id;
                b.info.addProperty("deliveryAgentId", id);
                setStatus(b, "1300", id);
                notify(id, "New job " + str(b.info, "code") + " from " + str(b.info, "pickupLocationName"), "TNJA", b.id());
                return;
            }
        }
    }

    // ---------------------------------------------------------------- estimation and promo

    JsonObject estimate(JsonObject bi, List<String> goodsIds, String customerId) {
        JsonObject service = service(str(bi, "serviceId"));
        double pLat = dbl(bi, "pickupLatitude"), pLng = dbl(bi, "pickupLongitude");
        double dLat = dbl(bi, "deliveryLatitude"), dLng = dbl(bi, "deliveryLongitude");
        if ((pLat == 0 && pLng == 0) || (dLat == 0 && dLng == 0)) {
            throw error(400, "estimations.locationRequired", "Pickup and drop locations are required");
        }
        if (goodsIds.isEmpty()) {
            throw error(400, "estimations.goodsTypeRequired", "Choose a goods type");
        }
        double distance = km(pLat, pLng, dLat, dLng) * ("ROUNDTRIP".equals(str(service, "code")) ? 2 : 1);
        double base = dbl(service, "baseFare");
        double perKm = 0;
        for (String g : goodsIds) {
            JsonObject goods = findIn(s.catalog.getAsJsonArray("goodsTypes"), "id", g);
            if (goods == null) {
                throw error(400, "goodsTypes.notFound", "No such goods type");
            }
            base += dbl(goods, "baseFare");
            perKm = Math.max(perKm, dbl(goods, "perKmRate"));
        }
        String id = String.valueOf(s.ids.incrementAndGet());
        double distanceFare = round2(perKm * distance);
        JsonArray details = new JsonArray();
        details.add(item(id, "baseFare", "Base fare", 1, round2(base), round2(base)));
        details.add(item(id, "distanceFare", "Distance (km)", round2(distance), perKm, distanceFare));
        long t = now();
        JsonObject est = o("id", id, "estimateFare", round2(base + distanceFare), "additionalFare", 0.0,
                "pickupLocationName", str(bi, "pickupLocationName"), "deliveryLocationName", str(bi, "deliveryLocationName"),
                "pickupLocation", str(bi, "pickupLocationName"), "deliveryLocation", str(bi, "deliveryLocationName"),
                "serviceId", str(bi, "serviceId"), "categoryId", str(service, "categoryId"), "estimationDetails", details,
                "pickupDatetime", t, "createdAt", t, "updatedAt", t, "createdBy", customerId, "updatedBy", customerId, "tenantId", TENANT);
        distances.put(id, distance);
        JsonObject withGoods = est.deepCopy();
        withGoods.add("goodsTypesIdList", StubBackend.tree(goodsIds));
        withGoods.add("pickupLatitude", bi.get("pickupLatitude"));
        withGoods.add("pickupLongitude", bi.get("pickupLongitude"));
        withGoods.add("deliveryLatitude", bi.get("deliveryLatitude"));
        withGoods.add("deliveryLongitude", bi.get("deliveryLongitude"));
        estimations.put(id, withGoods);
        return est;
    }

    JsonObject item(String estimationId, String key, String label, double value, double rate, double amount) {
        return o("id", String.valueOf(s.ids.incrementAndGet()), "estimationId", estimationId, "itemKey", key, "itemLabel", label,
                "itemValue", value, "itemRate", rate, "amount", amount, "tenantId", TENANT, "createdAt", now(), "updatedAt", now());
    }

    JsonObject promo(String code) {
        for (JsonElement e : s.catalog.getAsJsonArray("promoCodes")) {
            if (str(e.getAsJsonObject(), "promoCode").equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        throw error(404, "promoCodes.notFound", "This promo code does not exist");
    }

    int usedBy(String promoId, String userId) {
        int n = 0;
        for (B b : bookings.values()) {
            if (b.promo != null && promoId.equals(str(b.promo, "id")) && userId.equals(str(b.info, "customerId"))) {
                n++;
            }
        }
        return n;
    }

    /** The discount a promo code gives on a fare, after checking its rules. */
    double discount(JsonObject p, double fare, String serviceId, String categoryId, String userId) {
        long t = now();
        if (!bool(p, "activated") || t < dbl(p, "startDate") || t > dbl(p, "endDate")) {
            throw error(400, "promoCodes.expired", "This promo code is not valid now");
        }
        if ((!empty(str(p, "serviceId")) && !str(p, "serviceId").equals(serviceId))
                || (!empty(str(p, "categoryId")) && !str(p, "categoryId").equals(categoryId))) {
            throw error(400, "promoCodes.notApplicable", "This promo code does not apply to this service");
        }
        if (dbl(p, "consumedCount") >= dbl(p, "usageLimit") || usedBy(str(p, "id"), userId) >= dbl(p, "perUserUsageLimit")) {
            throw error(400, "promoCodes.limitReached", "This promo code was used too often");
        }
        double off = "flat".equalsIgnoreCase(str(p, "promoCodeNature")) ? dbl(p, "discount") : fare * dbl(p, "discount") / 100.0;
        return round2(Math.min(Math.min(off, dbl(p, "maxDiscount") > 0 ? dbl(p, "maxDiscount") : off), fare));
    }

    static JsonObject promoModel(JsonObject p) {
        JsonObject m = p.deepCopy();
        m.addProperty("id", str(p, "id"));
        return m;
    }

    // ---------------------------------------------------------------- views

    JsonObject agentDetails(String agentId) {
        if (agentId == null) {
            return null;
        }
        JsonObject a = s.user(agentId);
        double rating = agentRating(agentId);
        return o("firstName", str(a, "firstName"), "lastName", str(a, "lastName"), "phoneNum", str(a, "phoneNum"),
                "numCountryCode", str(a, "numCountryCode"), "email", str(a, "email"),
                "profileImage", str(a.getAsJsonObject("userDetails"), "profileImage"), "rating", (int) Math.round(rating),
                "driverRating", rating, "passengerRating", 0.0, "referrenceNumber", str(a, "code"));
    }

    double agentRating(String agentId) {
        double sum = 0;
        int n = 0;
        for (B b : bookings.values()) {
            if (agentId.equals(b.agentId) && dbl(b.info, "bookingRating") > 0) {
                sum += dbl(b.info, "bookingRating");
                n++;
            }
        }
        return n == 0 ? 0 : round2(sum / n);
    }

    JsonArray goodsList(B b) {
        JsonArray list = new JsonArray();
        for (String g : b.goods) {
            JsonObject goods = findIn(s.catalog.getAsJsonArray("goodsTypes"), "id", g);
            if (goods != null) {
                list.add(o("id", g, "goodsTypeName", str(goods, "goodsTypeName"), "goodsTypeId", g, "language", str(goods, "language"),
                        "unitType", str(goods, "unitType")));
            }
        }
        return list;
    }

    JsonArray documents(B b) {
        JsonArray list = new JsonArray();
        for (String d : b.docs) {
            list.add(o("id", d, "documentFile", d, "bookingId", String.valueOf(b.id()), "tenantId", TENANT, "createdAt", dbl(b.info, "createdAt")));
        }
        return list;
    }

    String receiverId(B b) {
        for (JsonObject u : s.users.values()) {
            if (isReceiver(b, u)) {
                return str(u, "id");
            }
        }
        return null;
    }

    /** A list row (BookingDetailsModel). */
    JsonObject row(B b) {
        JsonObject i = b.info;
        return o("id", String.valueOf(b.id()), "code", str(i, "code"), "statusName", str(i, "statusName"), "bookingStatusId", b.status(),
                "paymentStatus", str(i, "paymentStatus"), "estimationId", str(i, "estimationId"), "senderName", str(i, "senderName"),
                "senderPhoneNum", str(i, "senderPhoneNum"), "senderNumCountryCode", str(i, "senderNumCountryCode"),
                "receiverName", str(i, "receiverName"), "receiverPhoneNum", str(i, "receiverPhoneNum"),
                "receiverNumCountryCode", str(i, "receiverNumCountryCode"), "receiverId", receiverId(b), "totalAmount", total(b),
                "estimateFare", b.buyMe ? b.deliveryPrice : dbl(i, "estimateFare"), "pickupDatetime", i.get("pickupDatetime"),
                "createdAt", i.get("createdAt"), "updatedAt", i.get("updatedAt"), "createdBy", i.get("createdBy"), "updatedBy", i.get("updatedBy"),
                "serviceId", str(i, "serviceId"), "service", str(i, "service"), "categoryId", str(i, "categoryId"),
                "paymentTypeId", str(i, "paymentTypeId"), "bookingRating", dbl(i, "bookingRating"), "customerRating", dbl(i, "customerRating"),
                "bookingModifiedCount", (int) dbl(i, "bookingModifiedCount"), "tenantId", TENANT, "bookingGoodTypeList", goodsList(b),
                "subBookings", new JsonArray());
    }

    /** Booking details (BookingDetailsOutputModel). */
    JsonObject details(B b) {
        JsonObject i = b.info;
        JsonArray invoiceItems = new JsonArray();
        if (b.estimation != null) {
            for (JsonElement e : b.estimation.getAsJsonArray("estimationDetails")) {
                JsonObject it = e.getAsJsonObject().deepCopy();
                it.remove("estimationId");
                it.addProperty("bookingInvoiceId", "INV" + b.id());
                invoiceItems.add(it);
            }
        }
        if (b.discount > 0) {
            JsonObject it = item(null, "promoCodeDiscount", "Promo code", 1, -b.discount, -b.discount);
            it.remove("estimationId");
            it.addProperty("bookingInvoiceId", "INV" + b.id());
            invoiceItems.add(it);
        }
        double additionalFare = dbl(i, "additionalFare");
        double unpaidCharges = 0;
        for (JsonElement c : b.charges) {
            unpaidCharges += "Successful".equals(str(c.getAsJsonObject(), "paymentStatus")) ? 0 : dbl(c.getAsJsonObject(), "amount");
        }
        JsonObject invoice = o("id", "INV" + b.id(), "bookingId", String.valueOf(b.id()), "paymentStatus", str(i, "paymentStatus"),
                "totalAmount", total(b), "tenantId", TENANT, "deliveryAgentComment", str(i, "deliveryAgentComment"),
                "amountWithAdditionalFare", round2(total(b) + additionalFare), "additionalFareTotalAmount", round2(additionalFare + unpaidCharges));
        JsonObject estimation = null;
        if (b.estimation != null) {
            estimation = o("id", str(b.estimation, "id"), "estimateFare", dbl(b.estimation, "estimateFare"),
                    "estimationDetails", b.estimation.get("estimationDetails"), "serviceId", str(b.estimation, "serviceId"),
                    "categoryId", str(b.estimation, "categoryId"), "goodsTypeId", b.goods.isEmpty() ? null : b.goods.get(0),
                    "pickupDatetime", b.estimation.get("pickupDatetime"), "createdAt", b.estimation.get("createdAt"), "tenantId", TENANT);
        }
        JsonObject emergency = b.emergencies.isEmpty() ? null : b.emergencies.get(b.emergencies.size() - 1);
        JsonArray agents = new JsonArray();
        if (b.agentId != null) {
            agents.add(agentDetails(b.agentId));
        }
        JsonObject info = i.deepCopy();
        info.addProperty("receiverId", receiverId(b));
        return o("bookingInfo", info, "bookingInvoice", invoice, "bookingInvoiceDetails", invoiceItems, "bookingStatuses", b.history,
                "estimation", estimation, "promoCodeModel", b.promo == null ? null : promoModel(b.promo),
                "bookingEmergencieDetails", emergency == null ? null : emergencyView(emergency, "bookingEmergencieDocuments"),
                "goodsTypeIdList", StubBackend.tree(b.goods), "deliveryAgentDetails", agentDetails(b.agentId),
                "deliveryAgentDetailList", agents, "bookingGoodTypeList", goodsList(b), "bookingDocumentList", documents(b),
                "bookingAdditionalChargeList", b.charges, "deliveryAgentRating", b.agentId == null ? 0.0 : agentRating(b.agentId));
    }

    static JsonObject emergencyView(JsonObject e, String documentsKey) {
        JsonObject v = e.deepCopy();
        JsonArray docs = v.has("documents") ? v.getAsJsonArray("documents") : new JsonArray();
        v.remove("documents");
        v.add(documentsKey, docs);
        return v;
    }

    /** Buy-me details (BuyMeBookingDetailsOutputModel). */
    JsonObject buyMeDetails(B b) {
        JsonObject i = b.info;
        JsonArray agents = new JsonArray();
        if (b.agentId != null) {
            agents.add(agentDetails(b.agentId));
        }
        return o("id", String.valueOf(b.id()), "code", str(i, "code"), "tenantId", TENANT, "serviceId", str(i, "serviceId"),
                "categoryId", str(i, "categoryId"), "customerId", str(i, "customerId"), "receiverName", str(i, "receiverName"),
                "receiverPhoneNum", str(i, "receiverPhoneNum"), "receiverNumCountryCode", str(i, "receiverNumCountryCode"),
                "receiverFlatNum", str(i, "receiverFlatNum"), "receiverLandmark", str(i, "receiverLandmark"), "receiverEmail", str(i, "receiverEmail"),
                "paymentTypeId", (int) dbl(i, "paymentTypeId"), "paymentMode", str(i, "paymentMode"),
                "paymentStatus", "Paid".equals(str(i, "paymentStatus")) ? "Successful" : str(i, "paymentStatus"), "discountAmount", b.discount, "promoCodeApplied", b.promo != null, "promoCodeDetail", b.promo == null ? null : promoModel(b.promo),
                "totalAmount", total(b), "totalEstimateFare", b.deliveryPrice, "deliveryPriceBeforeDiscount", b.deliveryPrice,
                "deliveryPrice", round2(b.deliveryPrice - b.discount), "deliveryLocation", str(i, "deliveryLocationName"),
                "deliveryLocationName", str(i, "deliveryLocationName"), "deliveryLatitude", dbl(i, "deliveryLatitude"),
                "deliveryLongitude", dbl(i, "deliveryLongitude"), "distance", (int) Math.round(dbl(i, "distance")),
                "bookingStatusId", b.status(), "bookingStatus", str(i, "statusName"), "statusName", str(i, "statusName"),
                "userAcceptanceStatus", b.acceptance, "acknowledged", b.priced || b.agentId != null && !b.status().equals("1300"),
                "deliveryAgentDetails", agentDetails(b.agentId), "deliveryAgentDetailList", agents, "itemsList", b.items,
                "subBookingsList", "Accepted".equals(b.acceptance) ? arr(Arrays.asList(subBooking(b))) : new JsonArray(), "bookingDocumentList", documents(b), "bookingDocumentListForDashboard", documents(b),
                "bookingGoodTypeList", goodsList(b), "note", str(i, "note"), "bookingOtp", null, "currency",
                str(s.metadata.getAsJsonObject("tenantConfigList"), "defaultcurrency"), "cancelReasonId", str(i, "cancelReasonId"),
                "cancelReason", str(i, "cancelReason"), "cancelComment", str(i, "cancelComment"), "cancelBy", str(i, "cancelBy"),
                "customerRating", dbl(i, "customerRating"), "bookingRating", dbl(i, "bookingRating"), "commentByCustomer", str(i, "commentByCustomer"),
                "commentToCustomer", str(i, "commentToCustomer"), "bookingModifiedCount", (int) dbl(i, "bookingModifiedCount"),
                "roundTrip", false, "createdAt", i.get("createdAt"), "updatedAt", i.get("updatedAt"), "createdBy", str(i, "createdBy"),
                "updatedBy", str(i, "updatedBy"));
    }

    /** An accepted buy-me order is delivered as one sub-booking: its items (names in the note), fare and extra charges. */
    JsonObject subBooking(B b) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : b.items) {
            names.add(str(e.getAsJsonObject(), "name"));
        }
        JsonObject i = b.info;
        return o("id", String.valueOf(b.id()), "code", str(i, "code"), "note", String.join(", ", names), "serviceId", str(i, "serviceId"),
                "categoryId", str(i, "categoryId"), "bookingStatusId", b.status(), "statusName", str(i, "statusName"),
                "estimateFare", total(b), "totalAmount", total(b), "paymentTypeId", str(i, "paymentTypeId"), "paymentMode", str(i, "paymentMode"),
                "pickupLocationName", str(i, "pickupLocationName"), "deliveryLocationName", str(i, "deliveryLocationName"),
                "bookingAdditionalChargeList", b.charges, "tenantId", TENANT, "createdAt", i.get("createdAt"), "updatedAt", i.get("updatedAt"));
    }

    /** The back office prices each item of a buy-me order (price per unit) and sends it to the customer to accept. */
    void priceBuyMe(String bookingId, double unitPrice) {
        B b = booking(bookingId);
        for (JsonElement e : b.items) {
            JsonObject it = e.getAsJsonObject();
            it.addProperty("price", round2(unitPrice));
            it.addProperty("itemTotal", round2(unitPrice * dbl(it, "quantity")));
        }
        b.priced = true;
        notify(str(b.info, "customerId"), "Your order " + str(b.info, "code") + " is priced", "TBBA", b.id());
    }

    // ---------------------------------------------------------------- bookings

    private B newBooking(JsonObject u, boolean buyMe) {
        B b = new B();
        b.buyMe = buyMe;
        long id = s.ids.incrementAndGet();
        long t = now();
        b.info = o("id", id, "code", (buyMe ? "BM" : "BK") + id, "customerId", str(u, "id"), "tenantId", TENANT, "createdAt", t,
                "updatedAt", t, "createdBy", Long.parseLong(str(u, "id")), "updatedBy", Long.parseLong(str(u, "id")),
                "bookingCreatorName", s.fullName(u), "creatorPhoneNumber", str(u, "phoneNum"), "senderEmail", str(u, "email"),
                "customerImage", str(u.getAsJsonObject("userDetails"), "profileImage"), "bookingModifiedCount", 0, "collectedValue", 0.0,
                "collectedValueConflict", false, "collectedValueApproved", false, "bookingRating", 0.0, "customerRating", 0.0);
        bookings.put(String.valueOf(id), b);
        return b;
    }

    private void applyPayment(B b, String typeId, String userId) {
        b.info.addProperty("paymentTypeId", typeId);
        b.info.addProperty("paymentMode", paymentName(typeId));
        if ("5".equals(typeId)) {
            debit(userId, total(b), b.id(), b.buyMe, "booking charges");
            b.info.addProperty("paymentStatus", "Paid");
        } else {
            b.info.addProperty("paymentStatus", "Pending");
        }
    }

    JsonObject debit(String userId, double amount, long bookingId, boolean buyMe, String service) {
        double balance = s.wallet.getOrDefault(userId, 0.0);
        if (amount <= 0) {
            throw error(400, "wallet.invalidAmount", "The amount must be positive");
        }
        if (balance < amount) {
            throw error(400, "wallet.insufficientBalance", "Your wallet balance is too low");
        }
        return transaction(userId, -amount, bookingId, buyMe, "debit", service);
    }

    JsonObject transaction(String userId, double signedAmount, long bookingId, boolean buyMe, String type, String service) {
        double balance = round2(s.wallet.getOrDefault(userId, 0.0) + signedAmount);
        s.wallet.put(userId, balance);
        long t = now();
        JsonObject tr = o("id", String.valueOf(s.ids.incrementAndGet()), "userId", userId, "amount", round2(Math.abs(signedAmount)),
                "balanceAfterUpdate", balance, "type", type, "tranServiceType", service, "bookingId", bookingId, "buymeBooking", buyMe,
                "createdAt", t, "updatedAt", t, "createdBy", userId, "updatedBy", userId, "deleted", false, "tenantId", TENANT);
        transactions.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, tr);
        return tr;
    }

    private void copyBookingFields(JsonObject from, JsonObject to) {
        String[] keys = {"pickupDatetime", "weight", "pickupLatitude", "pickupLongitude", "deliveryLatitude", "deliveryLongitude", "note",
                "pickupLocationName", "senderName", "senderPhoneNum", "senderNumCountryCode", "senderFlatNum", "senderLandmark",
                "deliveryLocationName", "receiverName", "receiverPhoneNum", "receiverNumCountryCode", "receiverFlatNum", "receiverLandmark",
                "receiverEmail", "goodsEstimatedValue", "favouritePickupLocationId", "favouriteDeliveryLocationId",
                "goodsEstimatedValueCollectionRequest", "businessBooking", "itemDescription"};
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k));
            }
        }
        to.addProperty("pickupLocation", str(to, "pickupLocationName"));
        if (dbl(to, "pickupDatetime") <= 0) {
            to.addProperty("pickupDatetime", now());
        }
    }

    private JsonObject estimationFor(JsonObject bi) {
        JsonObject est = estimations.get(str(bi, "estimationId"));
        if (est == null) {
            throw error(400, "bookings.estimationNotFound", "Please get a fare estimate first");
        }
        return est;
    }

    private List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (!e.isJsonNull()) {
                    list.add(e.isJsonObject() ? str(e.getAsJsonObject(), "documentFile") : e.getAsString());
                }
            }
        }
        return list;
    }

    private List<B> page(List<B> list, StubBackend.Req r) {
        list.sort((a, b) -> Long.compare(b.id(), a.id()));
        int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
        return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
    }

    private boolean wanted(B b, String type) {
        return "Past".equalsIgnoreCase(type) ? PAST.contains(b.status()) : !PAST.contains(b.status());
    }

    void cancel(B b, JsonObject body, JsonObject user) {
        String me = str(user, "id");
        boolean agent = me.equals(b.agentId);
        if (!me.equals(str(b.info, "customerId")) && !agent) {
            throw error(403, "bookings.forbidden", "This booking is not yours");
        }
        if (Integer.parseInt(b.status()) >= 1800 || PAST.contains(b.status())) {
            throw error(400, "bookings.cannotCancel", "This booking can no longer be cancelled");
        }
        JsonObject reason = findIn(s.metadata.getAsJsonArray("cancellationReasons"), "id", str(body, "cancelReasonId"));
        b.info.addProperty("cancelReasonId", str(body, "cancelReasonId"));
        b.info.addProperty("cancelReason", reason == null ? null : str(reason, "reason"));
        b.info.addProperty("cancelComment", str(body, "cancelComment"));
        b.info.addProperty("cancelBy", agent ? "Delivery Agent" : "Customer");
        setStatus(b, "1200", me);
        if ("Paid".equals(str(b.info, "paymentStatus")) && "5".equals(str(b.info, "paymentTypeId"))) {
            transaction(str(b.info, "customerId"), total(b), b.id(), b.buyMe, "credit", "booking refund");
            b.info.addProperty("paymentStatus", "Refunded");
        }
        if (agent) {
            notify(str(b.info, "customerId"), "Booking " + str(b.info, "code") + " was cancelled by the delivery agent", "TBCBA", b.id());
        } else if (b.agentId != null) {
            notify(b.agentId, "Job " + str(b.info, "code") + " was cancelled by the customer", "TNJC", b.id());
        }
    }

    /** An extra charge the back office adds to a booking, unpaid until the customer pays it. */
    void addCharge(String bookingId, String description, double amount) {
        B b = booking(bookingId);
        long t = now();
        b.charges.add(o("id", String.valueOf(s.ids.incrementAndGet()), "bookingId", String.valueOf(b.id()), "bookingInvoiceId", "INV" + b.id(),
                "description", description, "amount", round2(amount), "paymentStatus", "Pending", "tenantId", TENANT, "createdAt", t, "updatedAt", t));
    }

    void markPaid(String uuid) {
        JsonObject p = payments.get(uuid);
        if (p == null) {
            throw new IllegalArgumentException("no payment " + uuid);
        }
        p.addProperty("paymentStatus", "Successful");
        p.addProperty("status", "Successful");
        p.addProperty("responseMessage", "Payment successful");
        if (bool(p, "topup")) {
            transaction(str(p, "userId"), dbl(p, "paymentAmount"), 0, false, "credit", "wallet top-up");
            return;
        }
        B b = booking(str(p, "bookingId"));
        String action = String.valueOf(str(p, "actionType"));
        if (action.equals("additionalCharge")) {
            for (JsonElement c : b.charges) {
                c.getAsJsonObject().addProperty("paymentStatus", "Successful");
            }
        } else if (action.equals("additionalFare")) {
            b.info.addProperty("additionalFare", 0.0);
        } else {
            b.info.addProperty("paymentStatus", "Paid");
        }
    }

    JsonObject paymentView(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.remove("topup");
        v.remove("userId");
        v.remove("actionType");
        v.remove("bookingId");
        return v;
    }

    JsonObject newPayment(String userId, double amount, String bookingId, String actionType, boolean topup) {
        if (amount <= 0) {
            throw error(400, "payments.invalidAmount", "The amount must be positive");
        }
        String uuid = UUID.randomUUID().toString();
        long t = now();
        JsonObject p = o("id", uuid, "paymentTransactionId", uuid, "transactionId", uuid, "paymentAmount", round2(amount),
                "paymentCurrency", str(s.metadata.getAsJsonObject("tenantConfigList"), "defaultcurrencypaymentgateway"),
                "paymentStatus", "Failure", "status", "Failure", "responseMessage", "The payment was not completed",
                "responseCode", 0, "createdAt", t, "updatedAt", t, "tenantId", TENANT, "userId", userId, "bookingId", bookingId,
                "actionType", actionType, "topup", topup);
        payments.put(uuid, p);
        return o("paymentUrl", s.baseUrl() + TENANT + "/syberpay/pay/" + uuid);
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        s.add("POST", "secure/booking-estimations", r -> {
            JsonObject bi = r.body().has("bookingInfo") ? r.body().getAsJsonObject("bookingInfo") : new JsonObject();
            JsonObject est = estimate(bi, strings(r.body(), "goodsTypesIdList"), r.userId());
            // re-estimating a paid booking (edit): the fare above what was paid is the additional fare
            B paid = bookings.get(str(bi, "id"));
            if (paid != null && r.userId().equals(str(paid.info, "customerId")) && "Paid".equals(str(paid.info, "paymentStatus"))) {
                est.addProperty("additionalFare", round2(Math.max(0, dbl(est, "estimateFare") - dbl(paid.info, "estimateFare"))));
            }
            return est;
        });
        s.add("POST", "secure/bookings", r -> {
            JsonObject body = r.body();
            if (!body.has("bookingInfo") || !body.get("bookingInfo").isJsonObject()) {
                throw error(400, "general.required", "bookingInfo is required");
            }
            JsonObject bi = body.getAsJsonObject("bookingInfo");
            JsonObject est = estimationFor(bi);
            StubBackend.required(bi, "paymentTypeId");
            paymentName(str(bi, "paymentTypeId"));
            if (empty(str(bi, "receiverPhoneNum")) || empty(str(bi, "receiverName"))) {
                throw error(400, "bookings.receiverRequired", "Receiver name and mobile number are required");
            }
            B b = newBooking(r.user, false);
            copyBookingFields(bi, b.info);
            b.estimation = est;
            b.goods = strings(body, "goodsTypesIdList");
            if (b.goods.isEmpty()) {
                b.goods = strings(est, "goodsTypesIdList");
            }
            b.docs = strings(body, "bookingDocumentList");
            // the service the fare was estimated for (a business customer's own service, whichever trip type the screen shows)
            String serviceId = empty(str(est, "serviceId")) ? str(bi, "serviceId") : str(est, "serviceId");
            JsonObject service = service(serviceId);
            int otpType = (int) dbl(bi, "otpTypeId");
            b.info.addProperty("estimationId", str(est, "id"));
            b.info.addProperty("estimateFare", dbl(est, "estimateFare"));
            b.info.addProperty("serviceId", serviceId);
            b.info.addProperty("service", str(service, "service"));
            b.info.addProperty("categoryId", str(service, "categoryId"));
            b.info.addProperty("roundTrip", "ROUNDTRIP".equals(str(service, "code")));
            b.info.addProperty("otpTypeId", otpType);
            b.info.addProperty("otpTypeName", otpTypeName(otpType));
            b.info.addProperty("distance", distances.getOrDefault(str(est, "id"), 0.0));
            long promoId = (long) dbl(bi, "promoCodeId");
            try {
                if (promoId > 0) {
                    JsonObject p = findIn(s.catalog.getAsJsonArray("promoCodes"), "id", String.valueOf(promoId));
                    if (p == null) {
                        throw error(404, "promoCodes.notFound", "This promo code does not exist");
                    }
                    b.discount = discount(p, dbl(est, "estimateFare"), serviceId, str(service, "categoryId"), r.userId());
                    b.promo = p;
                    b.info.addProperty("promocodeId", promoId);
                }
                applyPayment(b, str(bi, "paymentTypeId"), r.userId());
            } catch (RuntimeException e) {
                bookings.remove(String.valueOf(b.id()));
                throw e;
            }
            if (b.promo != null) {
                b.promo.addProperty("consumedCount", dbl(b.promo, "consumedCount") + 1);
            }
            setStatus(b, "1000", r.userId());
            offer(b);
            JsonObject echo = bi.deepCopy();
            echo.addProperty("id", String.valueOf(b.id()));
            return o("bookingInfo", echo, "goodsTypesIdList", StubBackend.tree(b.goods), "bookingDocumentList", StubBackend.tree(b.docs),
                    "warningMessage", null);
        });
        s.add("PUT", "secure/bookings/update/([^/]+)", r -> {
            B b = booking(r.p(1));
            if (!r.userId().equals(str(b.info, "customerId")) || b.buyMe) {
                throw error(403, "bookings.forbidden", "This booking is not yours");
            }
            if (!Arrays.asList("1000", "1300", "1400").contains(b.status())) {
                throw error(400, "bookings.cannotEdit", "This booking can no longer be changed");
            }
            JsonObject body = r.body();
            JsonObject bi = body.has("bookingInfo") ? body.getAsJsonObject("bookingInfo") : new JsonObject();
            JsonObject est = estimationFor(bi);
            double oldFare = total(b);
            copyBookingFields(bi, b.info);
            b.estimation = est;
            b.info.addProperty("estimationId", str(est, "id"));
            b.info.addProperty("estimateFare", dbl(est, "estimateFare"));
            b.info.addProperty("distance", distances.getOrDefault(str(est, "id"), 0.0));
            if (!strings(body, "goodsTypesIdList").isEmpty()) {
                b.goods = strings(body, "goodsTypesIdList");
            }
            if (body.has("bookingDocumentList")) {
                b.docs = strings(body, "bookingDocumentList");
            }
            b.info.addProperty("bookingModifiedCount", (int) dbl(b.info, "bookingModifiedCount") + 1);
            double extra = round2(total(b) - oldFare);
            if (extra > 0 && "Paid".equals(str(b.info, "paymentStatus"))) {
                b.info.addProperty("additionalFare", extra);
            }
            b.info.addProperty("updatedAt", now());
            if (b.agentId != null) {
                notify(b.agentId, "Job " + str(b.info, "code") + " was changed by the customer", "TBSA", b.id());
            }
            JsonObject echo = bi.deepCopy();
            echo.addProperty("id", String.valueOf(b.id()));
            return o("bookingInfo", echo, "goodsTypesIdList", StubBackend.tree(b.goods), "bookingDocumentList", StubBackend.tree(b.docs),
                    "warningMessage", extra > 0 ? "The new fare is higher by " + extra : null);
        });
        s.add("GET", "secure/bookings-list", r -> {
            List<B> list = new ArrayList<>();
            boolean agent = s.isAgent(r.user);
            for (B b : bookings.values()) {
                if ((agent ? r.userId().equals(b.agentId) : r.userId().equals(str(b.info, "customerId"))) && wanted(b, r.q("type"))) {
                    list.add(b);
                }
            }
            JsonArray out = new JsonArray();
            for (B b : page(list, r)) {
                out.add(row(b));
            }
            return out;
        });
        s.add("GET", "secure/bookings-recevied-list", r -> {
            List<B> list = new ArrayList<>();
            for (B b : bookings.values()) {
                if (isReceiver(b, r.user) && !r.userId().equals(str(b.info, "customerId")) && wanted(b, r.q("type"))) {
                    list.add(b);
                }
            }
            JsonArray out = new JsonArray();
            for (B b : page(list, r)) {
                out.add(row(b));
            }
            return out;
        });
        s.add("GET", "secure/bookings/([^/]+)", r -> details(mine(r, r.p(1))));
        s.add("GET", "secure/bookings/([^/]+)/bookingTracking", r -> {
            B b = mine(r, r.p(1));
            JsonObject agent = b.agentId == null ? null : s.user(b.agentId);
            double[] pos = b.agentId == null ? null : s.positions.get(b.agentId);
            JsonArray statuses = new JsonArray();
            for (int k = b.history.size() - 1; k >= 0; k--) {   // newest first: the app reads entry 0 as the current status
                JsonObject h = b.history.get(k).getAsJsonObject().deepCopy();
                h.addProperty("bookingStatusId", str(h, "bookingStatusId"));
                h.addProperty("userId", str(h, "userId"));
                h.addProperty("createdBy", str(h, "createdBy"));
                h.addProperty("updatedBy", str(h, "updatedBy"));
                statuses.add(h);
            }
            return o("id", b.id(), "code", str(b.info, "code"), "serviceId", str(b.info, "serviceId"), "tenantId", TENANT,
                    "createdAt", b.info.get("createdAt"), "updatedAt", b.info.get("updatedAt"), "createdBy", b.info.get("createdBy"),
                    "updatedBy", b.info.get("updatedBy"), "deliveryAgentId", b.agentId, "deliveryAgentName", s.fullName(agent),
                    "deliveryAgentPhoneNum", str(agent, "phoneNum"), "deliveryAgentCountryCode", str(agent, "numCountryCode"),
                    "deliveryAgentImage", agent == null ? null : str(agent.getAsJsonObject("userDetails"), "profileImage"),
                    "deliveryAgentRating", b.agentId == null ? 0.0 : agentRating(b.agentId),
                    "deliveryAgentLatitude", pos == null ? 0.0 : pos[0], "deliveryAgentLongitude", pos == null ? 0.0 : pos[1],
                    "pickupLocationLatitude", dbl(b.info, "pickupLatitude"), "pickupLocationLongitude", dbl(b.info, "pickupLongitude"),
                    "dropLocationtLatitude", dbl(b.info, "deliveryLatitude"), "dropLocationLongitude", dbl(b.info, "deliveryLongitude"),
                    "bookingRequestStatusList", statuses);
        });
        s.add("POST", "secure/(bookings|buy-me-bookings)/([^/]+)/set-status", r -> {
            B b = booking(r.p(2));
            JsonObject body = r.body();
            String target = String.valueOf(StubBackend.required(body, "bookingStatusId").getAsString());
            if (target.equals("1200")) {
                cancel(b, body, r.user);
                return b.history.get(b.history.size() - 1);
            }
            if (!r.userId().equals(b.agentId)) {
                throw error(403, "bookings.forbidden", "Only the assigned delivery agent can change this job");
            }
            // a trip step sent again (the cash screen at delivery sends "picked up" once more) only updates the fields it carries
            boolean again = target.equals(b.status()) && NEXT.containsKey(target);
            List<String> allowed = NEXT.get(b.status());
            if (!again && (allowed == null || !allowed.contains(target))) {
                throw error(400, "bookings.invalidStatus", "Cannot go from " + statusName(b.status()) + " to " + statusName(target));
            }
            int otpType = (int) dbl(b.info, "otpTypeId");
            if ((target.equals("1800") && (otpType == 10 || otpType == 30) && !b.otpVerified.contains("pickup"))
                    || (target.equals("2100") && (otpType == 20 || otpType == 30) && !b.otpVerified.contains("delivery"))) {
                throw error(400, "bookings.otpNotVerified", "Verify the customer's OTP first");
            }
            if (body.has("collectedValue") && dbl(body, "collectedValue") > 0) {
                b.info.addProperty("collectedValue", dbl(body, "collectedValue"));
            }
            if (!empty(str(body, "deliveryAgentComment"))) {
                b.info.addProperty("deliveryAgentComment", str(body, "deliveryAgentComment"));
            }
            if (!empty(str(body, "signature"))) {
                b.info.addProperty("signature", str(body, "signature"));
            }
            boolean cash = Arrays.asList("1", "4").contains(str(b.info, "paymentTypeId"));   // cash on delivery, cash on pickup
            if (cash && (target.equals("2100") || target.equals("1800")) && bool(body, "cashCollected")) {
                b.info.addProperty("paymentStatus", "Paid");
            }
            if (target.equals("2100")) {
                b.info.addProperty("deliveryDatetime", now());
            }
            return again ? b.history.get(b.history.size() - 1) : setStatus(b, target, r.userId());
        });
        s.add("POST", "secure/bookings/([^/]+)/rate-booking", r -> {
            B b = mine(r, r.p(1));
            if (!b.status().equals("2100")) {
                throw error(400, "bookings.notDelivered", "Only delivered bookings can be rated");
            }
            JsonObject body = r.body();
            int rating = (int) dbl(body, "rating");
            if (rating < 1 || rating > 5) {
                throw error(400, "ratings.invalid", "The rating must be 1 to 5");
            }
            if (r.userId().equals(b.agentId)) {
                b.info.addProperty("customerRating", (double) rating);
                b.info.addProperty("commentToCustomer", str(body, "comment"));
            } else {
                b.info.addProperty("bookingRating", (double) rating);
                b.info.addProperty("commentByCustomer", str(body, "comment"));
                b.info.add("ratingAnswers", body.get("questionList"));
            }
            return body;
        });
        s.add("DELETE", "secure/bookings/([^/]+)/delete-review", r -> {
            B b = mine(r, r.p(1));
            if (r.userId().equals(b.agentId)) {
                b.info.addProperty("customerRating", 0.0);
                b.info.remove("commentToCustomer");
            } else {
                b.info.addProperty("bookingRating", 0.0);
                b.info.remove("commentByCustomer");
            }
            return message("success.reviewDeleted", "The review was deleted");
        });
        s.add("POST", "secure/bookings/([^/]+)/mail-invoice", r -> {
            B b = mine(r, r.p(1));
            if (!b.status().equals("2100")) {
                throw error(400, "bookings.notDelivered", "The invoice is ready after delivery");
            }
            log("invoice of " + str(b.info, "code") + " (total " + total(b) + ") mailed to " + str(r.user, "email"));
            return message("success.invoiceMailed", "The invoice was sent to " + str(r.user, "email"));
        });
        s.add("GET", "secure/user-last-booking-data", r -> {
            boolean buyMe = "true".equalsIgnoreCase(r.q("isBuyMe"));
            JsonArray out = new JsonArray();
            Set<String> seen = new HashSet<>();
            List<B> list = new ArrayList<>(bookings.values());
            list.sort((a, b) -> Long.compare(b.id(), a.id()));
            for (B b : list) {
                JsonObject i = b.info;
                if (b.buyMe == buyMe && r.userId().equals(str(i, "customerId")) && seen.add(str(i, "receiverPhoneNum")) && out.size() < 5) {
                    out.add(o("senderName", str(i, "senderName"), "senderPhoneNum", str(i, "senderPhoneNum"), "senderLandmark", str(i, "senderLandmark"),
                            "receiverName", str(i, "receiverName"), "receiverPhoneNum", str(i, "receiverPhoneNum"),
                            "receiverLandmark", str(i, "receiverLandmark"), "pickupLocationName", str(i, "pickupLocationName"),
                            "pickupLatitude", dbl(i, "pickupLatitude"), "pickupLongitude", dbl(i, "pickupLongitude"),
                            "deliveryLocationName", str(i, "deliveryLocationName"), "deliveryLatitude", dbl(i, "deliveryLatitude"),
                            "deliveryLongitude", dbl(i, "deliveryLongitude")));
                }
            }
            return out;
        });

        // promo codes
        s.add("GET", "secure/promo-codes-list", r -> {
            JsonArray out = new JsonArray();
            long t = now();
            for (JsonElement e : s.catalog.getAsJsonArray("promoCodes")) {
                JsonObject p = e.getAsJsonObject();
                boolean fits = (empty(str(p, "serviceId")) || str(p, "serviceId").equals(r.q("serviceId")))
                        && (empty(str(p, "categoryId")) || str(p, "categoryId").equals(r.q("categoryId")));
                if (bool(p, "activated") && t >= dbl(p, "startDate") && t <= dbl(p, "endDate") && fits
                        && usedBy(str(p, "id"), r.userId()) < dbl(p, "perUserUsageLimit")) {
                    out.add(promoModel(p));
                }
            }
            return out;
        });
        s.add("POST", "secure/promo-codes/([^/]+)/verify", r -> {
            JsonObject p = promo(r.p(1));
            JsonObject body = r.body();
            boolean remove = "remove".equalsIgnoreCase(r.q("type"));
            B b = bool(body, "buyMeBooking") && !empty(str(body, "bookingId")) ? mine(r, str(body, "bookingId")) : null;
            JsonObject est = b == null ? estimationFor(body) : null;
            double fare = b != null ? round2(b.deliveryPrice) : dbl(est, "estimateFare");
            String serviceId = b != null ? str(b.info, "serviceId") : empty(str(body, "serviceId")) ? str(est, "serviceId") : str(body, "serviceId");
            String categoryId = b != null ? str(b.info, "categoryId") : empty(str(body, "categoryId")) ? str(est, "categoryId") : str(body, "categoryId");
            double off = remove ? 0 : discount(p, fare, serviceId, categoryId, r.userId());
            if (b != null) {
                b.discount = off;
                b.promo = remove ? null : p;
            }
            JsonArray items = est == null ? new JsonArray() : est.getAsJsonArray("estimationDetails").deepCopy();
            JsonObject fareDetails = o("id", est == null ? String.valueOf(b.id()) : str(est, "id"), "estimateFare", round2(fare - off),
                    "estimateFareLabel", "Estimated fare", "estimationDetails", items, "promoCodeDiscount", off,
                    "pickupLatitude", est == null ? 0.0 : dbl(est, "pickupLatitude"), "pickupLongitude", est == null ? 0.0 : dbl(est, "pickupLongitude"),
                    "deliveryLatitude", est == null ? 0.0 : dbl(est, "deliveryLatitude"), "deliveryLongitude", est == null ? 0.0 : dbl(est, "deliveryLongitude"));
            return o("discountedAmount", off, "amount", round2(fare - off), "estimationFare", fare, "estimationFareDetails", fareDetails,
                    "promoCodeDetails", remove ? null : promoModel(p), "status", remove ? "removed" : "applied",
                    "message", remove ? "The promo code was removed" : "The promo code saves you " + off);
        });

        // buy-me
        s.add("POST", "secure/buy-me-bookings", r -> {
            JsonObject body = r.body();
            JsonObject service = service(str(body, "serviceId"));
            if (!body.has("itemsList") || body.getAsJsonArray("itemsList").size() == 0) {
                throw error(400, "buyMe.itemsRequired", "Add at least one item");
            }
            double dLat = dbl(body, "deliveryLatitude"), dLng = dbl(body, "deliveryLongitude");
            if (dLat == 0 && dLng == 0) {
                throw error(400, "estimations.locationRequired", "The drop location is required");
            }
            String paymentType = str(body, "paymentTypeId");   // buy-me: the customer chooses it when accepting the priced order
            String paymentMode = empty(paymentType) ? "" : paymentName(paymentType);
            B b = newBooking(r.user, true);
            copyBookingFields(body, b.info);
            b.docs = strings(body, "bookingDocumentList");
            int otpType = (int) dbl(body, "otpTypeId");
            b.info.addProperty("serviceId", str(service, "id"));
            b.info.addProperty("service", str(service, "service"));
            b.info.addProperty("categoryId", str(service, "categoryId"));
            b.info.addProperty("otpTypeId", otpType);
            b.info.addProperty("otpTypeName", otpTypeName(otpType));
            b.info.addProperty("paymentTypeId", empty(paymentType) ? "0" : paymentType);
            b.info.addProperty("paymentMode", paymentMode);
            b.info.addProperty("paymentStatus", "Pending");
            // the shop is the nearest gazetteer place other than the drop point itself
            JsonObject shop = null;
            for (JsonElement e : s.places) {
                JsonObject p = e.getAsJsonObject();
                double d = km(dLat, dLng, dbl(p, "lat"), dbl(p, "lng"));
                if (d > 0.2 && (shop == null || d < km(dLat, dLng, dbl(shop, "lat"), dbl(shop, "lng")))) {
                    shop = p;
                }
            }
            double distance = km(dLat, dLng, dbl(shop, "lat"), dbl(shop, "lng"));
            b.deliveryPrice = round2(dbl(service, "baseFare") + 1.5 * distance);
            b.info.addProperty("distance", distance);
            b.info.addProperty("pickupLatitude", dbl(shop, "lat"));
            b.info.addProperty("pickupLongitude", dbl(shop, "lng"));
            b.info.addProperty("pickupLocationName", StubBackend.address(shop));
            b.info.addProperty("estimateFare", b.deliveryPrice);
            int n = body.getAsJsonArray("itemsList").size();
            for (JsonElement e : body.getAsJsonArray("itemsList")) {
                JsonObject in = e.getAsJsonObject();
                b.items.add(o("id", String.valueOf(s.ids.incrementAndGet()), "name", str(in, "name"), "description", str(in, "description"),
                        "quantity", Math.max(1, (int) dbl(in, "quantity")), "price", 0.0, "itemTotal", 0.0, "available", true, "alternative", false,
                        "merchantName", str(shop, "name"), "merchantUserId", 0, "itemLocationName", StubBackend.address(shop),
                        "itemLocationLat", dbl(shop, "lat"), "itemLocationLong", dbl(shop, "lng"),
                        "deliveryEstimation", round2(b.deliveryPrice / n), "deliveryActualPrice", round2(b.deliveryPrice / n),
                        "goodsTypesIdList", new JsonArray(), "subBookingId", b.id()));
            }
            setStatus(b, "1000", r.userId());
            return o("id", String.valueOf(b.id()), "code", str(b.info, "code"), "statusName", str(b.info, "statusName"),
                    "bookingStatusId", b.status(), "bookingStatus", 1000);
        });
        s.add("GET", "secure/buy-me-bookings/([^/]+)", r -> buyMeDetails(mine(r, r.p(1))));
        s.add("GET", "secure/buy-me-bookings/([^/]+)/accept-booking", r -> {
            B b = mine(r, r.p(1));
            if (!r.userId().equals(str(b.info, "customerId")) || !b.buyMe) {
                throw error(403, "bookings.forbidden", "This booking is not yours");
            }
            if (!"Pending".equals(b.acceptance) || PAST.contains(b.status())) {
                throw error(400, "buyMe.alreadyAccepted", "This order was already answered");
            }
            if ("5".equals(str(b.info, "paymentTypeId"))) {
                debit(r.userId(), total(b), b.id(), true, "booking charges");
                b.info.addProperty("paymentStatus", "Paid");
            }
            b.acceptance = "Accepted";
            if (b.promo != null) {
                b.promo.addProperty("consumedCount", dbl(b.promo, "consumedCount") + 1);
            }
            offer(b);
            return message("success.customerAcceptBuyMeBooking", "You accepted the order");
        });
        s.add("GET", "secure/buyme_items/([^/]+)/cancel", r -> {
            for (B b : bookings.values()) {
                JsonObject it = findIn(b.items, "id", r.p(1));
                if (it != null) {
                    if (!r.userId().equals(str(b.info, "customerId"))) {
                        throw error(403, "bookings.forbidden", "This booking is not yours");
                    }
                    if (!"Pending".equals(b.acceptance)) {
                        throw error(400, "buyMe.alreadyAccepted", "Items can't be removed after accepting the order");
                    }
                    it.addProperty("available", false);
                    return buyMeDetails(b);
                }
            }
            throw error(404, "buyMe.itemNotFound", "No such item");
        });
        s.add("POST", "secure/buy-me-bookings/([^/]+)/set-payment-method", r -> {
            B b = mine(r, r.p(1));
            String type = String.valueOf((int) dbl(r.body(), "paymentTypeId"));
            b.info.addProperty("paymentTypeId", type);
            b.info.addProperty("paymentMode", paymentName(type));
            return o("id", String.valueOf(b.id()), "paymentTypeId", Integer.parseInt(type), "tenantId", TENANT, "deleted", false,
                    "createdAt", b.info.get("createdAt"), "updatedAt", now(), "createdBy", str(b.info, "customerId"), "updatedBy", r.userId());
        });

        // wallet and payment gateway stand-in
        s.add("GET", "secure/wallet-balance", r -> o("balance", String.format(java.util.Locale.ROOT, "%.2f", s.wallet.getOrDefault(r.userId(), 0.0))));
        s.add("GET", "secure/wallet-transactions-list", r -> {
            List<JsonObject> all = transactions.getOrDefault(r.userId(), new ArrayList<>());
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
            return o("records", arr(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))),
                    "pagination", o("limit", limit, "offset", offset, "totalRecords", all.size()));
        });
        s.add("POST", "secure/wallet-transactions", r -> {
            JsonObject body = r.body();
            if (!"debit".equalsIgnoreCase(str(body, "type"))) {
                throw error(400, "wallet.onlyDebit", "Credit goes through a top-up payment");
            }
            boolean buyMe = bool(body, "buymeBooking");
            B b = mine(r, buyMe ? str(body, "buymeBookingId") : str(body, "bookingId"));
            double amount = dbl(body, "amount");
            JsonObject tr = debit(r.userId(), amount, b.id(), buyMe, empty(str(body, "tranServiceType")) ? "booking charges" : str(body, "tranServiceType"));
            if (String.valueOf(str(body, "tranServiceType")).toLowerCase().contains("additional")) {
                for (JsonElement c : b.charges) {
                    c.getAsJsonObject().addProperty("paymentStatus", "Successful");
                }
                b.info.addProperty("additionalFare", 0.0);
            } else {
                b.info.addProperty("paymentStatus", "Paid");
            }
            if (buyMe) {
                b.info.addProperty("paymentStatus", "Paid");
            }
            return tr;
        });
        s.add("POST", "secure/syberpay/payment-url", r -> {
            JsonObject body = r.body();
            B b = mine(r, str(body, "bookingId"));
            return newPayment(r.userId(), dbl(body, "amount"), String.valueOf(b.id()), empty(str(body, "actionType")) ? "estimate" : str(body, "actionType"), false);
        });
        s.add("POST", "secure/syberpay/wallet-topup/payment-url", r -> newPayment(r.userId(), dbl(r.body(), "amount"), null, "topup", true));
        s.add("GET", "secure/syberpay/payment-status/([^/]+)", r -> {
            JsonObject last = null;
            for (JsonObject p : payments.values()) {
                if (r.p(1).equals(str(p, "bookingId")) && r.userId().equals(str(p, "userId"))
                        && (r.q("actionType") == null || r.q("actionType").equals(str(p, "actionType")))) {
                    last = p;
                }
            }
            if (last == null) {
                throw error(404, "payments.notFound", "No payment was started for this booking");
            }
            return paymentView(last);
        });
        s.add("GET", "secure/syberpay/wallet-topup/payment-status/([^/]+)", r -> {
            JsonObject p = payments.get(r.p(1));
            if (p == null || !r.userId().equals(str(p, "userId"))) {
                throw error(404, "payments.notFound", "No such payment");
            }
            return paymentView(p);
        });
        s.add("GET", "syberpay/pay/([^/]+)", r -> {
            JsonObject p = payments.get(r.p(1));
            if (p == null) {
                throw error(404, "payments.notFound", "No such payment");
            }
            String html = "<html><body><h3>Payment gateway (stand-in)</h3><p>Amount: " + str(p, "paymentAmount") + " "
                    + str(p, "paymentCurrency") + "</p><p>Status: " + str(p, "paymentStatus")
                    + "</p><p>This test gateway does not take payments.</p></body></html>";
            return new StubBackend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // notifications
        s.add("GET", "secure/notifications", r -> {
            List<JsonObject> all = notifications.getOrDefault(r.userId(), new ArrayList<>());
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
            return o("records", arr(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))),
                    "totalRecords", all.size());
        });
        s.add("GET", "secure/notifications-count", r -> {
            int n = 0;
            for (JsonObject x : notifications.getOrDefault(r.userId(), new ArrayList<>())) {
                n += dbl(x, "status") == 0 ? 1 : 0;
            }
            return o("unReadcount", n);
        });
        s.add("PUT", "secure/notifications", r -> {
            List<String> idsToRead = strings(r.body(), "notificationIdList");
            for (JsonObject x : notifications.getOrDefault(r.userId(), new ArrayList<>())) {
                if ((idsToRead.isEmpty() || idsToRead.contains(str(x, "notificationId"))) && dbl(x, "status") == 0) {
                    x.addProperty("status", 1);
                    x.addProperty("readAt", now());
                }
            }
            return message("success.notificationsRead", "Notifications marked as read");
        });
        s.add("DELETE", "secure/notifications/([^/]+)", r -> {
            if (!notifications.getOrDefault(r.userId(), new ArrayList<>()).removeIf(x -> r.p(1).equals(str(x, "notificationId")))) {
                throw error(404, "notifications.notFound", "No such notification");
            }
            return message("success.notificationDeleted", "The notification was deleted");
        });

        // chats
        s.add("GET", "secure/booking-chats/([^/]+)/users", r -> {
            B b = mine(r, r.p(1));
            JsonArray out = new JsonArray();
            for (String id : new String[]{str(b.info, "customerId"), b.agentId}) {
                if (id != null && !id.equals(r.userId())) {
                    JsonObject u = s.user(id);
                    out.add(o("userId", id, "userName", s.fullName(u), "roleName", u.getAsJsonArray("roles").get(0).getAsJsonObject().get("roleName"),
                            "profileImage", str(u.getAsJsonObject("userDetails"), "profileImage")));
                }
            }
            out.add(o("userId", "1", "userName", "Support", "roleName", "Admin", "profileImage", null));
            return o("bookingChatUsers", out);
        });
        s.add("GET", "secure/booking-chats/([^/]+)/history", r -> {
            B b = mine(r, r.p(1));
            String other = r.q("receiverUserId");
            long since = r.q("createdTime") == null ? 0 : (long) Double.parseDouble(r.q("createdTime"));
            boolean older = "true".equalsIgnoreCase(r.q("fetchHistory"));
            JsonArray out = new JsonArray();
            for (JsonObject c : chats) {
                boolean between = (r.userId().equals(str(c, "senderUserId")) && String.valueOf(other).equals(str(c, "receiverUserId")))
                        || (r.userId().equals(str(c, "receiverUserId")) && String.valueOf(other).equals(str(c, "senderUserId")));
                long at = (long) dbl(c, "createdAt");
                if (between && String.valueOf(b.id()).equals(str(c, "truckBookingId")) && (since == 0 || (older ? at < since : at > since))) {
                    out.add(c);
                }
            }
            return o("bookingChats", out);
        });
        s.add("POST", "secure/booking-chats/send", r -> {
            JsonObject body = r.body();
            B b = mine(r, str(body, "bookingId"));
            String to = StubBackend.required(body, "receiverUserId").getAsString();
            if (empty(str(body, "message")) && empty(str(body, "file"))) {
                throw error(400, "chats.empty", "The message is empty");
            }
            long t = now();
            String id = String.valueOf(s.ids.incrementAndGet());
            String fileUrl = empty(str(body, "file")) ? null : s.fileBaseUrl() + str(body, "file");
            chats.add(o("id", id, "tenantId", TENANT, "senderUserId", r.userId(), "receiverUserId", to, "truckBookingId", String.valueOf(b.id()),
                    "message", str(body, "message"), "fileId", str(body, "file"), "fileUrl", fileUrl,
                    "fileType", empty(str(body, "fileType")) ? "text" : str(body, "fileType"), "status", 0, "createdAt", t, "updatedAt", t,
                    "fileDetails", fileUrl == null ? null : fileDetails(str(body, "file"), str(body, "fileType"), String.valueOf(b.id()), to)));
            notify(s.users.containsKey(to) ? to : null, s.fullName(r.user) + ": " + (empty(str(body, "message")) ? "sent a file" : str(body, "message")),
                    r.userId().equals(b.agentId) ? "TNMDA" : "TNMC", b.id());
            return o("id", id, "bookingId", String.valueOf(b.id()), "senderUserId", r.userId(), "receiverUserId", to, "message", str(body, "message"),
                    "file", str(body, "file"), "fileType", empty(str(body, "fileType")) ? "text" : str(body, "fileType"), "status", 0,
                    "tenantId", TENANT, "updatedBy", r.userId());
        });

        // delivery agent
        s.add("POST", "secure/users/([^/]+)/set-duty-status", r -> {
            JsonObject u = s.self(r, r.p(1));
            if (!s.isAgent(u)) {
                throw error(403, "users.notAgent", "Only delivery agents have a duty status");
            }
            boolean on = bool(r.body(), "activated");
            u.getAsJsonObject("userDetails").addProperty("dutyStatus", on);
            if (on) {
                for (B b : new ArrayList<>(bookings.values())) {
                    offer(b);
                }
            }
            return o("activated", on);
        });
        s.add("PUT", "secure/users/([^/]+)/location", r -> {
            JsonObject u = s.self(r, r.p(1));
            JsonObject body = r.body();
            JsonObject fix = body;
            for (String listKey : new String[]{"locations", "locationList", "gpsList"}) {
                if (body.has(listKey) && body.get(listKey).isJsonArray() && body.getAsJsonArray(listKey).size() > 0) {
                    JsonArray list = body.getAsJsonArray(listKey);
                    fix = list.get(list.size() - 1).getAsJsonObject();
                }
            }
            if (!fix.has("latitude") || !fix.has("longitude")) {
                throw error(400, "locations.required", "latitude and longitude are required");
            }
            s.positions.put(str(u, "id"), new double[]{dbl(fix, "latitude"), dbl(fix, "longitude")});
            String current = null;
            for (B b : bookings.values()) {
                if (str(u, "id").equals(b.agentId) && !PAST.contains(b.status())) {
                    current = String.valueOf(b.id());
                }
            }
            return o("bookingId", current);
        });
        s.add("GET", "secure/users/([^/]+)/locationDb", r -> {
            JsonObject agent = s.user(r.p(1));
            // the position the agent's app sent last (PUT .../location)
            double[] pos = s.positions.getOrDefault(str(agent, "id"), new double[2]);
            return o("deliveryAgentId", str(agent, "id"), "latitude", pos[0], "longitude", pos[1]);
        });
        s.add("POST", "secure/bookings/([^/]+)/accept-reject", r -> {
            B b = booking(r.p(1));
            boolean open = broadcast(b, r.user);
            if (!open && (!r.userId().equals(b.agentId) || !Arrays.asList("1300", "1400").contains(b.status()))) {
                throw error(400, "bookings.notOffered", "This job is not offered to you");
            }
            String answer = StubBackend.required(r.body(), "bookingStatusId").getAsString();
            if (open && answer.equals("1310")) {
                b.rejectedBy.add(r.userId());
            } else if (open && answer.equals("1400")) {
                b.agentId = r.userId();
                b.info.addProperty("deliveryAgentId", r.userId());
                setStatus(b, "1400", r.userId());
            } else if (answer.equals("1310")) {
                b.rejectedBy.add(r.userId());
                setStatus(b, "1310", r.userId());
                b.agentId = null;
                b.info.remove("deliveryAgentId");
                setStatus(b, "1000", r.userId());
                offer(b);
            } else if ((answer.equals("1400") || answer.equals("1300")) && b.status().equals("1300")) {
                // acknowledging an assigned job (the app answers with its current status) takes it
                setStatus(b, "1400", r.userId());
            } else if (!answer.equals(b.status())) {
                throw error(400, "bookings.invalidStatus", "Answer with 1400 (accept) or 1310 (reject)");
            }
            long t = now();
            return o("id", String.valueOf(s.ids.incrementAndGet()), "bookingId", b.id(), "deliveryAgentId", r.userId(),
                    "status", answer.equals("1310") ? 0 : 1, "pickupLocation", str(b.info, "pickupLocationName"),
                    "deliveryLocation", str(b.info, "deliveryLocationName"), "orderIndex", 0, "tenantId", TENANT,
                    "createdAt", t, "updatedAt", t, "createdBy", r.userId(), "updatedBy", r.userId());
        });
        s.add("GET", "secure/booking-otp/([^/]+)/send", r -> {
            B b = booking(r.p(1));
            if (!r.userId().equals(b.agentId)) {
                throw error(403, "bookings.forbidden", "This job is not yours");
            }
            String stage = Integer.parseInt(b.status()) < 1800 ? "pickup" : "delivery";
            String otp = randomDigits(4);
            s.otps.put("booking:" + b.id() + ":" + stage, otp);
            JsonObject customer = s.user(str(b.info, "customerId"));
            String phone = stage.equals("pickup")
                    ? (empty(str(b.info, "senderPhoneNum")) ? StubBackend.phoneKey(str(customer, "numCountryCode"), str(customer, "phoneNum"))
                    : StubBackend.phoneKey(str(b.info, "senderNumCountryCode"), str(b.info, "senderPhoneNum")))
                    : StubBackend.phoneKey(str(b.info, "receiverNumCountryCode"), str(b.info, "receiverPhoneNum"));
            log("SMS to +" + phone + ": the " + stage + " code of booking " + str(b.info, "code") + " is " + otp);
            notify(str(b.info, "customerId"), "The " + stage + " code of booking " + str(b.info, "code") + " is " + otp, "TBSA", b.id());
            return message("success.otpSent", "The code was sent to the customer");
        });
        s.add("PUT", "secure/booking-otp/([^/]+)/verify", r -> {
            B b = booking(r.p(1));
            if (!r.userId().equals(b.agentId)) {
                throw error(403, "bookings.forbidden", "This job is not yours");
            }
            String stage = Integer.parseInt(b.status()) < 1800 ? "pickup" : "delivery";
            String expected = s.otps.get("booking:" + b.id() + ":" + stage);
            if (expected == null || !expected.equals(str(r.body(), "bookingOtp"))) {
                throw error(400, "bookings.invalidOtp", "The code is wrong");
            }
            s.otps.remove("booking:" + b.id() + ":" + stage);
            b.otpVerified.add(stage);
            return o("otpId", s.ids.incrementAndGet());
        });
        s.add("POST", "secure/bookings/([^/]+)/emergencies", r -> {
            B b = booking(r.p(1));
            if (!r.userId().equals(b.agentId) || !NEXT.containsKey(b.status())) {
                throw error(400, "bookings.noActiveTrip", "There is no trip in progress for this job");
            }
            JsonObject body = r.body();
            JsonObject reason = findIn(s.metadata.getAsJsonArray("emergenciesReasons"), "id", str(body, "reasonId"));
            if (reason == null) {
                throw error(400, "emergencies.reasonRequired", "Choose a reason");
            }
            JsonArray docs = new JsonArray();
            for (String d : strings(body, "emergencyDocuments")) {
                docs.add(o("documentFile", d, "bookingid", String.valueOf(b.id())));
            }
            long t = now();
            b.emergencies.add(o("id", String.valueOf(s.ids.incrementAndGet()), "bookingId", String.valueOf(b.id()), "reasonId", str(reason, "id"),
                    "reason", str(reason, "reason"), "emergencyNote", str(body, "emergencyNote"), "lastBookingStatusId", b.status(),
                    "startTime", t, "resumeTime", 0, "createdAt", t, "updatedAt", t, "tenantId", TENANT, "documents", docs));
            setStatus(b, "1600", r.userId());
            return message("success.emergencyReported", "The emergency was reported");
        });
        s.add("GET", "secure/bookings/([^/]+)/emergencies", r -> {
            B b = mine(r, r.p(1));
            JsonArray out = new JsonArray();
            for (JsonObject e : b.emergencies) {
                out.add(emergencyAnswer(e));
            }
            return out;
        });
        s.add("PUT", "secure/bookings/([^/]+)/emergencies", r -> {
            B b = booking(r.p(1));
            if (!r.userId().equals(b.agentId) || !b.status().equals("1600")) {
                throw error(400, "emergencies.none", "This job is not paused");
            }
            JsonObject e = b.emergencies.get(b.emergencies.size() - 1);
            e.addProperty("resumeTime", now());
            setStatus(b, str(e, "lastBookingStatusId"), r.userId());
            return emergencyAnswer(e);
        });
        s.add("POST", "secure/booking-payment-orders/conflict", r -> {
            JsonObject body = r.body();
            B b = booking(str(body, "bookingId"));
            if (!r.userId().equals(b.agentId)) {
                throw error(403, "bookings.forbidden", "This job is not yours");
            }
            JsonObject type = findIn(s.metadata.getAsJsonArray("conflictTypeList"), "conflictId", String.valueOf((int) dbl(body, "conflictId")));
            if (type == null) {
                throw error(400, "conflicts.typeRequired", "Choose a conflict type");
            }
            b.info.addProperty("collectedValue", dbl(body, "collectedValue"));
            b.info.addProperty("collectedValueConflict", true);
            b.info.addProperty("collectedValueApproved", false);
            b.beforeConflict = b.status();
            setStatus(b, "2010", r.userId());
            notify(str(b.info, "customerId"), "The agent reports for " + str(b.info, "code") + ": " + str(type, "conflictName"), "CTAPB", b.id());
            return message("success.conflictReported", "The conflict was reported");
        });
        s.add("POST", "secure/booking-payment-orders/resolve-conflict", r -> {
            JsonObject body = r.body();
            B b = mine(r, str(body, "bookingId"));
            if (!r.userId().equals(str(b.info, "customerId")) || !b.status().equals("2010")) {
                throw error(400, "conflicts.none", "There is no conflict to resolve");
            }
            boolean approved = bool(body, "collectedValueApproved");
            b.info.addProperty("collectedValueApproved", approved);
            if (approved) {
                b.info.addProperty("goodsEstimatedValue", dbl(b.info, "collectedValue"));
            }
            setStatus(b, b.beforeConflict, r.userId());
            notify(b.agentId, "The customer " + (approved ? "approved" : "rejected") + " the collected value of " + str(b.info, "code"), "CTDCO", b.id());
            return message("success.conflictResolved", approved ? "You approved the collected value" : "You rejected the collected value");
        });
        s.add("POST", "secure/bookings/([^/]+)/set-payment-status", r -> {
            B b = booking(r.p(1));
            if (!r.userId().equals(b.agentId)) {
                throw error(403, "bookings.forbidden", "This job is not yours");
            }
            StubBackend.required(r.body(), "paymentStatus");
            b.info.addProperty("paymentStatus", str(r.body(), "paymentStatus"));
            b.info.addProperty("deliveryAgentComment", str(r.body(), "deliveryAgentComment"));
            return o("id", "INV" + b.id(), "bookingId", String.valueOf(b.id()), "paymentStatus", str(b.info, "paymentStatus"),
                    "deliveryAgentComment", str(b.info, "deliveryAgentComment"), "totalAmount", total(b), "tenantId", TENANT, "updatedBy", r.userId());
        });
        s.add("GET", "secure/reports/delivery-agents/transactions", r -> {
            long from = (long) Double.parseDouble(r.q("fromDate")), to = (long) Double.parseDouble(r.q("toDate"));
            Map<Long, double[]> days = new TreeMap<>();   // day start -> {amount, count, ratingSum, ratedCount}
            for (B b : bookings.values()) {
                long at = (long) dbl(b.info, "deliveryDatetime");
                if (r.userId().equals(b.agentId) && b.status().equals("2100") && at >= from && at <= to) {
                    double[] d = days.computeIfAbsent(at - at % 86_400_000L, k -> new double[4]);
                    d[0] += total(b);
                    d[1]++;
                    if (dbl(b.info, "bookingRating") > 0) {
                        d[2] += dbl(b.info, "bookingRating");
                        d[3]++;
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, double[]> e : days.entrySet()) {
                double[] d = e.getValue();
                out.add(o("date", e.getKey(), "total_amount", round2(d[0]), "total_booking", (int) d[1],
                        "delivery_agent_average_rating", d[3] == 0 ? 0.0 : round2(d[2] / d[3])));
            }
            return out;
        });
    }

    /** A chat file's details (ChatMediaFileDetailsModel), read from the uploaded file: name, extension, size, play time. */
    JsonObject fileDetails(String fileId, String fileType, String bookingId, String receiverId) {
        byte[] bytes = s.files.getOrDefault(fileId, new byte[0]);
        String name = s.fileNames.getOrDefault(fileId, fileId);
        return o("fileId", fileId, "fileName", name, "fileType", fileType, "fileExension", name.substring(name.lastIndexOf('.') + 1),
                "fileSize", bytes.length, "fileDuration", duration(bytes), "fileUrl", s.fileBaseUrl() + fileId, "bookingId", bookingId,
                "receiverUserId", receiverId);
    }

    /** The play time in ms that an MP4 / 3GPP file (a recorded voice note) gives in its movie header ("mvhd"); 0 without one. */
    static long duration(byte[] f) {
        for (int i = 4; i + 36 <= f.length; i++) {
            if (f[i] == 'm' && f[i + 1] == 'v' && f[i + 2] == 'h' && f[i + 3] == 'd') {
                boolean v1 = f[i + 4] == 1;
                long scale = number(f, i + (v1 ? 24 : 16), 4);
                long length = number(f, i + (v1 ? 28 : 20), v1 ? 8 : 4);
                return scale == 0 ? 0 : length * 1000 / scale;
            }
        }
        return 0;
    }

    static long number(byte[] f, int at, int size) {
        long n = 0;
        for (int k = 0; k < size; k++) {
            n = n << 8 | (f[at + k] & 0xff);
        }
        return n;
    }

    JsonObject emergencyAnswer(JsonObject e) {
        JsonObject v = emergencyView(e, "emergenciesDocuments");
        v.addProperty("lastBookinStatusId", str(e, "lastBookingStatusId"));
        v.addProperty("startTime", str(e, "startTime"));
        v.addProperty("resumeTime", str(e, "resumeTime"));
        return v;
    }
}
