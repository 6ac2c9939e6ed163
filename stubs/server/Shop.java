/*
 * Part of the replacement for the app's own REST server, which can't be had: brands and their
 * listings, card terms and savings, brand lists (favourites), the cart with its reservations and
 * promo codes, and orders placed from the cart.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import server.ReplacementServer.Req;

import static server.Doc.*;

final class Shop {
    /** How long listings stay reserved in a cart after the last addition (seed "reservation_seconds", else 10 minutes). */
    private final long reservation;

    private final ReplacementServer s;
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();
    /** Listings by short id: brand, card_value, price, card_type, delivery_method; reserved_by, sold. */
    private final Map<String, JsonObject> listings = new LinkedHashMap<>();
    /** Brand lists by short id: name, caption, description, owner (a user id, for favourites), items. */
    private final Map<String, JsonObject> lists = new LinkedHashMap<>();
    private final Map<String, JsonObject> promoCodes = new HashMap<>();
    private final Map<String, Cart> carts = new HashMap<>();
    private int orderNumber = 1000;

    private static final class Cart {
        final List<String> items = new ArrayList<>();
        long reservedUntil;
        String promoCode;
        String promoError;
    }

    Shop(ReplacementServer server, JsonObject seed) {
        s = server;
        reservation = 1000L * (seed.has("reservation_seconds") ? seed.get("reservation_seconds").getAsLong() : 600);
        for (JsonElement e : seed.getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject();
            brands.put(str(brand, "id"), brand);
            for (JsonElement l : brand.getAsJsonArray("listings")) {
                JsonObject listing = l.getAsJsonObject();
                listing.addProperty("brand", str(brand, "id"));
                listings.put(str(listing, "id"), listing);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("lists")) lists.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("promo_codes")) {
            promoCodes.put(str(e.getAsJsonObject(), "code").toUpperCase(), e.getAsJsonObject());
        }
    }

    Reply route(Req r) {
        String a = r.seg(0), m = r.method;
        int n = r.path.length;
        if (a.equals("brands") && m.equals("GET")) {
            if (n == 1) return brandsPage(r);
            JsonObject brand = brands.get(r.seg(1));
            if (brand == null) return notFound("brand");
            if (n == 2) return Reply.ok(brandDocument(brand));
            switch (r.seg(2)) {
                case "listings":
                    if (n == 3) return listingsPage(brand, r);
                    JsonObject listing = listings.get(r.seg(3));
                    return listing == null ? notFound("listing") : Reply.ok(document(listingResource(listing), null, null, null));
                case "card_type_terms":
                    return new Reply(200, brand.get("terms").toString(), "application/json");
                case "recommendations":
                    return Reply.ok(document(brandResources(byPopularity().stream()
                            .filter(b -> b != brand).limit(4).collect(Collectors.toList())), null, null, null));
                default:
                    return null;
            }
        }
        if (a.equals("search") && r.seg(1).equals("brands") && m.equals("GET")) return searchBrands(r);
        if (a.equals("brand_savings") && m.equals("GET")) return Reply.ok(savingsDocument());
        if (a.equals("marketplace_homepages") && m.equals("GET")) return Reply.ok(guestHomepage());
        if (a.equals("lists") && n == 2 && m.equals("GET")) {
            if (!lists.containsKey(r.seg(1))) return notFound("list");
            Included included = new Included();
            return Reply.ok(document(listResource(r.seg(1), included), included, null, null));
        }
        if (a.equals("users") && r.seg(2).equals("lists") && r.seg(4).equals("relationships")) return changeList(r);
        if (a.equals("cart")) return cart(r);
        if (a.equals("orders") && n == 1 && m.equals("POST")) return placeOrder(r);
        return null;
    }

    // --- brands and listings ---

    private List<JsonObject> byPopularity() {
        List<JsonObject> all = new ArrayList<>(brands.values());
        all.sort(Comparator.comparingDouble((JsonObject b) -> -b.get("popularity").getAsDouble()));
        return all;
    }

    /** GET /brands?sort=-popularity.score|-savings.label|name, paged. */
    private Reply brandsPage(Req r) {
        String sort = r.query.getOrDefault("sort", "name");
        List<JsonObject> all = new ArrayList<>(brands.values());
        Comparator<JsonObject> order = sort.contains("popularity") ? Comparator.comparingDouble(b -> b.get("popularity").getAsDouble())
                : sort.contains("savings") ? Comparator.comparingDouble(this::bestSavings)
                : Comparator.comparing(b -> str(b, "name").toLowerCase());
        all.sort(sort.startsWith("-") ? order.reversed() : order);
        int start = ReplacementServer.pageStart(r), end = ReplacementServer.pageEnd(r, start, all.size(), 20);
        return Reply.ok(document(brandResources(all.subList(start, end)), null, null, s.pageLinks(r, end, all.size())));
    }

    /** GET /search/brands?query=Q&instant=true|false: brands whose name holds Q (any case); instant: only those with an Instant config. */
    private Reply searchBrands(Req r) {
        String query = r.query.getOrDefault("query", "").trim().toLowerCase();
        boolean instant = Boolean.parseBoolean(r.query.get("instant"));
        return Reply.ok(document(brandResources(brands.values().stream()
                .filter(b -> str(b, "name").toLowerCase().contains(query) && (!instant || str(b, "instant_config") != null))
                .sorted(Comparator.comparing(b -> str(b, "name").toLowerCase())).collect(Collectors.toList())), null, null, null));
    }

    private JsonArray brandResources(List<JsonObject> list) {
        JsonArray data = new JsonArray();
        list.forEach(b -> data.add(brandResource(b)));
        return data;
    }

    String brandId(String shortId) {
        return s.url("brands", shortId);
    }

    JsonObject brand(String shortId) {
        return brands.get(shortId);
    }

    JsonObject brandResource(JsonObject b) {
        String id = brandId(str(b, "id"));
        JsonObject attributes = pick(b, "color", "created_at", "description", "name", "name_legal", "name_sortable", "slug", "updated_at");
        attributes.add("popularity", obj("score", b.get("popularity")));
        JsonObject resource = resource("brand", id, attributes);
        double savings = bestSavings(b);
        String config = str(b, "instant_config");
        resource.add("meta", obj("available", !available(str(b, "id"), null).isEmpty(),
                "cash_back", config == null ? 0 : s.wallet.rewardPercent(config), "savings", savings,
                "savings_label", savings > 0 ? percentOff(savings) : "", "annotation", str(b, "annotation")));
        link(resource, "icon", str(b, "icon"));
        link(resource, "cover_image", str(b, "cover_image"));
        link(resource, "terms", id + "/card_type_terms");
        if (config != null) rel(resource, "instant_config", ref("instant_config", s.url("instant_configs", config)));
        return resource;
    }

    /** A brand with its card fields (number, csc, ...) included. */
    private JsonObject brandDocument(JsonObject b) {
        JsonObject resource = brandResource(b);
        Included included = new Included();
        JsonObject fields = child(b, "fields");
        if (fields != null) {
            for (String name : fields.keySet()) {
                JsonObject field = resource("field", resource.get("id").getAsString() + "/fields/" + name,
                        fields.getAsJsonObject(name).deepCopy());
                rel(resource, name + "_field", refOf(field));
                included.add(field);
            }
        }
        return document(resource, included, null, null);
    }

    /** Percent saved on a listing, one decimal: 10000 for 9250 gives 7.5. */
    static double savings(JsonObject listing) {
        int value = num(listing, "card_value");
        return Math.round((value - num(listing, "price")) * 1000.0 / value) / 10.0;
    }

    private double bestSavings(JsonObject brand) {
        return available(str(brand, "id"), null).stream().mapToDouble(Shop::savings).max().orElse(0);
    }

    /** The brand's listings a user may buy: not sold and not reserved by someone else. */
    private List<JsonObject> available(String brand, String userId) {
        return listings.values().stream().filter(l -> brand.equals(str(l, "brand")) && !l.has("sold")
                && (!l.has("reserved_by") || str(l, "reserved_by").equals(userId))).collect(Collectors.toList());
    }

    String listingId(JsonObject l) {
        return s.url("brands", str(l, "brand"), "listings", str(l, "id"));
    }

    JsonObject listing(String shortId) {
        return listings.get(shortId);
    }

    JsonObject listingResource(JsonObject l) {
        JsonObject brand = brands.get(str(l, "brand"));
        JsonObject attributes = obj("name", str(brand, "name") + " Gift Card", "card_type", str(l, "card_type"),
                "savings_label", percentOff(savings(l)), "delivery_method", str(l, "delivery_method"),
                "card_value", num(l, "card_value"), "price", num(l, "price"), "brand_slug", str(brand, "slug"));
        return resource("listing", listingId(l), attributes);
    }

    /** GET /brands/{id}/listings?sort=-savings|savings|-price|price|-card_value|card_value&per_page=N&page[cursor]=C */
    private Reply listingsPage(JsonObject brand, Req r) {
        List<JsonObject> all = available(str(brand, "id"), str(r.user, "id"));
        String sort = r.query.getOrDefault("sort", "-savings");
        String key = sort.replace("-", "");
        Comparator<JsonObject> order = key.equals("savings") ? Comparator.comparingDouble(Shop::savings)
                : Comparator.comparingInt(l -> num(l, key));
        order = sort.startsWith("-") ? order.reversed() : order;
        all.sort(order.thenComparing(l -> str(l, "id")));
        int start = ReplacementServer.pageStart(r), end = ReplacementServer.pageEnd(r, start, all.size(), 20);
        JsonArray data = new JsonArray();
        all.subList(start, end).forEach(l -> data.add(listingResource(l)));
        Set<String> cardTypes = new LinkedHashSet<>();
        all.forEach(l -> cardTypes.add(str(l, "card_type")));
        JsonArray types = new JsonArray();
        cardTypes.forEach(types::add);
        return Reply.ok(document(data, null, obj("card_types", types), s.pageLinks(r, end, all.size())));
    }

    /** {"highest_savings":[{"<brand uuid>":"7.5% off"},...]} for the brands with savings. */
    private JsonObject savingsDocument() {
        JsonArray highest = new JsonArray();
        for (JsonObject b : brands.values()) {
            double best = bestSavings(b);
            if (best > 0) highest.add(obj(str(b, "id"), percentOff(best)));
        }
        return document(resource("brand_savings", s.url("brand_savings"), null), null, obj("highest_savings", highest), null);
    }

    // --- lists ---

    List<String> browseLists() {
        return lists.values().stream().filter(l -> !l.has("owner")).map(l -> str(l, "id")).collect(Collectors.toList());
    }

    String createList(String owner, String name) {
        String id = UUID.randomUUID().toString();
        lists.put(id, obj("id", id, "name", name, "caption", "", "description", "", "owner", owner,
                "created_at", now(), "updated_at", now(), "items", new JsonArray()));
        return id;
    }

    /** The list resource; its brands go into included. */
    JsonObject listResource(String id, Included included) {
        JsonObject list = lists.get(id);
        JsonObject resource = resource("list", s.url("lists", id), pick(list, "caption", "created_at", "description", "name", "updated_at"));
        JsonArray items = new JsonArray();
        for (JsonElement brandId : list.getAsJsonArray("items")) {
            JsonObject brand = brandResource(brands.get(brandId.getAsString()));
            items.add(refOf(brand));
            included.add(brand);
        }
        link(resource, "header_image", str(list, "header_image"));
        return rel(resource, "items", items);
    }

    /** POST/DELETE /users/{uuid}/lists/{listId}/relationships/items with brands: adds or removes them. */
    private Reply changeList(Req r) {
        JsonObject list = lists.get(r.seg(3));
        if (list == null) return notFound("list");
        if (!str(r.user, "id").equals(str(list, "owner"))) return error(403, "05", "Not allowed", "This list can't be changed.");
        JsonArray items = list.getAsJsonArray("items");
        for (String brand : r.dataIds()) {
            if (!brands.containsKey(brand)) return notFound("brand");
            if (r.method.equals("POST") && !items.contains(json(brand))) items.add(brand);
            if (r.method.equals("DELETE")) items.remove(json(brand));
        }
        list.addProperty("updated_at", now());
        Included included = new Included();
        return Reply.ok(document(listResource(str(list, "id"), included), included, null, null));
    }

    private JsonObject guestHomepage() {
        Included included = new Included();
        JsonArray refs = new JsonArray();
        for (String id : browseLists()) {
            JsonObject list = listResource(id, included);
            refs.add(refOf(list));
            included.add(list);
        }
        JsonObject homepage = resource("marketplace_homepage", s.url("marketplace_homepages"), null);
        rel(homepage, "lists", refs);
        rel(homepage, "storefront", new JsonArray());
        return document(homepage, included, null, null);
    }

    // --- cart ---

    private Cart cartOf(String userId) {
        return carts.computeIfAbsent(userId, k -> new Cart());
    }

    /** Empties the carts whose reservation time has passed, making their listings available again. */
    void releaseExpired() {
        long now = System.currentTimeMillis();
        carts.values().stream().filter(c -> !c.items.isEmpty() && c.reservedUntil < now).forEach(c -> {
            c.items.forEach(id -> listings.get(id).remove("reserved_by"));
            c.items.clear();
        });
    }

    private Reply cart(Req r) {
        String userId = str(r.user, "id");
        Cart cart = cartOf(userId);
        String m = r.method;
        if (r.path.length == 1 && m.equals("GET")) return Reply.ok(cartDocument(cart, new JsonArray()));
        if (r.seg(1).equals("relationships") && r.seg(2).equals("items")) {
            JsonArray misses = new JsonArray();
            List<String> ids = r.dataIds();
            if (m.equals("PATCH")) {
                new ArrayList<>(cart.items).stream().filter(id -> !ids.contains(id)).forEach(id -> release(cart, id));
            }
            if (m.equals("DELETE")) {
                ids.forEach(id -> release(cart, id));
                return Reply.ok(cartDocument(cart, misses));
            }
            boolean added = false;
            for (String id : ids) {
                JsonObject l = listings.get(id);
                if (l == null || l.has("sold") || (l.has("reserved_by") && !str(l, "reserved_by").equals(userId))) {
                    JsonObject miss = l == null ? obj("type", "listing") : listingResource(l).getAsJsonObject("attributes");
                    miss.addProperty("id", l == null ? id : listingId(l));
                    misses.add(miss);
                } else if (!cart.items.contains(id)) {
                    l.addProperty("reserved_by", userId);
                    cart.items.add(id);
                    added = true;
                }
            }
            if (added) cart.reservedUntil = System.currentTimeMillis() + reservation;
            return m.equals("PATCH") ? Reply.noContent() : Reply.ok(cartDocument(cart, misses));
        }
        if (r.seg(1).equals("promo_code")) {
            if (m.equals("DELETE")) {
                cart.promoCode = null;
                cart.promoError = null;
            } else {
                String code = str(child(r.body(), "meta"), "promo_code");
                boolean known = code != null && promoCodes.containsKey(code.toUpperCase());
                cart.promoCode = known ? code.toUpperCase() : null;
                cart.promoError = known ? null : "\"" + code + "\" is not a valid promo code.";
            }
            return Reply.ok(cartDocument(cart, new JsonArray()));
        }
        return null;
    }

    private void release(Cart cart, String listingId) {
        if (cart.items.remove(listingId)) listings.get(listingId).remove("reserved_by");
    }

    private int subtotal(Cart cart) {
        return cart.items.stream().mapToInt(id -> num(listings.get(id), "price")).sum();
    }

    /** The promo discount on a subtotal: a percent (capped by max_amount) or an amount. */
    private int promoAmount(String code, int subtotal) {
        JsonObject promo = code == null ? null : promoCodes.get(code);
        if (promo == null || subtotal < num(promo, "min_subtotal")) return 0;
        int amount = promo.has("percent") ? (int) Math.round(subtotal * promo.get("percent").getAsDouble() / 100) : num(promo, "amount");
        if (promo.has("max_amount")) amount = Math.min(amount, num(promo, "max_amount"));
        return Math.min(amount, subtotal);
    }

    private JsonObject cartDocument(Cart cart, JsonArray misses) {
        JsonArray data = new JsonArray();
        cart.items.forEach(id -> data.add(listingResource(listings.get(id))));
        int subtotal = subtotal(cart);
        JsonObject meta = obj("reserved_until", cart.items.isEmpty() ? null : iso(cart.reservedUntil), "misses", misses,
                "invalid_items", new JsonArray(), "promo_code", cart.promoCode, "promo_error_message", cart.promoError,
                "cart_summary", obj("promo_amount", promoAmount(cart.promoCode, subtotal), "subtotal", subtotal));
        return document(data, null, meta, null);
    }

    // --- orders ---

    /** POST /orders: pays for the cart (promo code, credits, a payment method); the cards go to the wallet. */
    private Reply placeOrder(Req r) {
        Reply passcode = s.checkPasscode(r);
        if (passcode != null) return passcode;
        String userId = str(r.user, "id");
        Cart cart = cartOf(userId);
        if (cart.items.isEmpty()) return invalid("Your cart is empty, or its reservation has run out.");
        JsonObject order = r.data();
        String code = str(child(order, "attributes"), "promo_code");
        if (code != null && !code.isEmpty() && !promoCodes.containsKey(code.toUpperCase())) {
            return invalid("\"" + code + "\" is not a valid promo code.");
        }
        code = code != null && !code.isEmpty() ? code.toUpperCase() : cart.promoCode;
        String address = shortId(relId(order, "shipping_address"));
        boolean ships = cart.items.stream().anyMatch(id -> "ships_usps".equals(str(listings.get(id), "delivery_method")));
        if (ships && (address == null || !s.wallet.ownsAddress(userId, address))) {
            return invalid("Choose a shipping address for the cards sent by mail.");
        }
        boolean useCredits = false;
        JsonObject method = null;
        JsonArray payments = new JsonArray();
        JsonElement paymentData = child(child(order, "relationships"), "payments") == null ? null
                : child(child(order, "relationships"), "payments").get("data");
        if (paymentData != null && paymentData.isJsonArray()) {
            for (JsonElement p : paymentData.getAsJsonArray()) {
                String id = shortId(str(p.getAsJsonObject(), "id"));
                if (s.wallet.isCredits(userId, id)) {
                    useCredits = true;
                } else {
                    method = s.wallet.paymentMethod(userId, id);
                    if (method == null) return notFound("payment method");
                }
                payments.add(ref("raise_payment_method", str(p.getAsJsonObject(), "id")));
            }
        }
        int subtotal = subtotal(cart);
        int promo = promoAmount(code, subtotal);
        int credits = useCredits ? Math.min(s.wallet.cashBalance(userId), subtotal - promo) : 0;
        int totalPaid = subtotal - promo - credits;
        if (totalPaid > 0 && method == null) return invalid("Choose a way to pay the rest of " + dollars(totalPaid) + ".");

        String id = UUID.randomUUID().toString();
        String number = "R" + (++orderNumber);
        String orderId = s.url("orders", id);
        for (String item : cart.items) {
            JsonObject l = listings.get(item);
            l.addProperty("sold", true);
            l.remove("reserved_by");
            s.wallet.issueCard(userId, str(l, "brand"), num(l, "card_value"));
        }
        if (credits > 0) s.wallet.addCash(userId, -credits, "spent", "Order " + number, "Used on order " + number, ref("order", orderId));
        int count = cart.items.size();
        cart.items.clear();
        cart.promoCode = null;
        cart.promoError = null;

        String paid = (method != null && totalPaid > 0 ? dollars(totalPaid) + " with " + str(method, "display_name") : "")
                + (credits > 0 ? (totalPaid > 0 ? " and " : "") + dollars(credits) + " in cash" : "");
        JsonObject resource = resource("order", orderId, obj("number", number, "created_at", now(), "updated_at", now(),
                "status", "complete", "promo_code", code,
                // kept with the order for the fraud review: the device data and the app's session
                "device_data", str(child(order, "attributes"), "device_data"), "session", r.session));
        resource.add("meta", obj("payment_text", paid.isEmpty() ? "Nothing to pay" : "Paid " + paid,
                "status_text", count + (count == 1 ? " card is" : " cards are") + " in your wallet.", "is_gift", false,
                "amounts", obj("subtotal", subtotal, "promo", promo, "credits", credits, "cash_back", 0, "total_paid", totalPaid)));
        rel(resource, "payments", payments);
        if (address != null) rel(resource, "shipping_address", ref("address", s.wallet.addressId(userId, address)));
        return Reply.created(document(resource, null, null, null));
    }
}
