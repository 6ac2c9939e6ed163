/*
 * Part of the replacement for the app's own REST server, which can't be had: the user's wallet
 * (cards and balances, transfers, personal cards), payment methods with the cash ("credits")
 * entry, addresses, the cash activity history, and instant checkout (homepage, configs, orders).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import server.ReplacementServer.Req;

import static server.Doc.*;

final class Wallet {
    private final ReplacementServer s;
    private final Random random = new Random();
    /** Cards by user, then short id: brand, name, number, csc, balance, initial, position, created_at, updated_at. */
    private final Map<String, Map<String, JsonObject>> cards = new HashMap<>();
    /** Payment methods by short id: user, kind, display_name, color, address. */
    private final Map<String, JsonObject> methods = new LinkedHashMap<>();
    /** Addresses by short id: user, street, first_name, last_name, city, state, zip. */
    private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    /** Cash activities by user, newest first: amount (cents, negative when spent), activity_type, label, ... */
    private final Map<String, List<JsonObject>> cash = new HashMap<>();
    private final Map<String, JsonObject> configs = new LinkedHashMap<>();
    private final JsonObject homepage;
    /** Instant orders by short id: user and the stored order resource. */
    private final Map<String, JsonObject> instantOrders = new HashMap<>();
    /** Balance transfers by X-Request-ID, so a repeated request gets the first answer. */
    private final Map<String, JsonObject> transfers = new HashMap<>();

    Wallet(ReplacementServer server, JsonObject seed) {
        s = server;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            String userId = str(user, "id");
            Map<String, JsonObject> own = cards.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            for (JsonElement c : arrayOf(user, "cards")) own.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
            for (JsonElement m : arrayOf(user, "payment_methods")) put(methods, userId, m.getAsJsonObject());
            for (JsonElement a : arrayOf(user, "addresses")) put(addresses, userId, a.getAsJsonObject());
            List<JsonObject> history = cash.computeIfAbsent(userId, k -> new ArrayList<>());
            for (JsonElement c : arrayOf(user, "cash")) history.add(c.getAsJsonObject());
            for (String key : new String[]{"cards", "payment_methods", "addresses", "cash"}) user.remove(key);
        }
        for (JsonElement e : seed.getAsJsonArray("instant_configs")) configs.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        homepage = seed.getAsJsonObject("instant_homepage");
    }

    private static JsonArray arrayOf(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static void put(Map<String, JsonObject> map, String userId, JsonObject item) {
        item.addProperty("user", userId);
        map.put(str(item, "id"), item);
    }

    Reply route(Req r) {
        String a = r.seg(0), m = r.method;
        int n = r.path.length;
        if (a.equals("instant_homepages") && n == 2 && m.equals("GET")) {
            return r.seg(1).equals(str(homepage, "id")) ? Reply.ok(homepageDocument()) : notFound("instant homepage");
        }
        if (a.equals("instant_configs") && m.equals("GET")) {
            if (n == 1) return configsPage(r);
            return configs.containsKey(r.seg(1)) ? Reply.ok(configDocument(r.seg(1))) : notFound("instant config");
        }
        if (n == 1 && m.equals("GET") && configs.containsKey(a)) return Reply.ok(configDocument(a));
        if (a.equals("payment_methods") && n == 1 && m.equals("POST")) return addPaymentMethod(r, r.attributes());
        if (a.equals("payment_tokens") && n == 1 && m.equals("POST")) return addPaymentMethod(r, r.attributes());
        if (a.equals("payment_methods") && n == 2 && m.equals("DELETE")) {
            JsonObject method = paymentMethod(str(r.user, "id"), r.seg(1));
            if (method == null) return isCredits(str(r.user, "id"), r.seg(1)) ? invalid("Cash can't be removed.") : notFound("payment method");
            methods.remove(r.seg(1));
            return Reply.noContent();
        }
        if (!a.equals("users")) return null;
        String userId = str(r.user, "id");
        switch (r.seg(2)) {
            case "payment_methods":
                return m.equals("GET") && n == 3 ? Reply.ok(paymentMethodsDocument(userId)) : null;
            case "addresses":
                return m.equals("POST") && n == 3 ? addAddress(userId, r.attributes()) : null;
            case "cash_activities":
                return m.equals("GET") && n == 3 ? cashPage(userId, r) : null;
            case "cards":
                return cards(userId, r);
            case "instant_orders":
                if (m.equals("POST") && n == 3) return placeInstantOrder(r);
                JsonObject order = instantOrders.get(r.seg(3));
                if (m.equals("GET") && n == 4) {
                    return order == null || !userId.equals(str(order, "user")) ? notFound("order")
                            : Reply.ok(orderDocument(order.getAsJsonObject("resource"), userId));
                }
                return null;
            default:
                return null;
        }
    }

    // --- cards and balances ---

    private String cardId(String userId, String card) {
        return s.url("users", userId, "cards", card);
    }

    /** A new bought card of the brand with the given value, added to the user's wallet. */
    JsonObject issueCard(String userId, String brand, int value) {
        Map<String, JsonObject> own = cards.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        StringBuilder number = new StringBuilder("6");
        while (number.length() < 16) number.append(random.nextInt(10));
        JsonObject card = obj("id", UUID.randomUUID().toString(), "brand", brand, "name", str(s.shop.brand(brand), "name"),
                "number", number.toString(), "csc", String.format("%04d", random.nextInt(10000)), "balance", value,
                "initial", value, "position", own.size(), "created_at", now(), "updated_at", now());
        own.put(str(card, "id"), card);
        return card;
    }

    private JsonObject balanceResource(String cardId, JsonObject card) {
        return resource("balance", cardId + "/balances", obj("value_current", num(card, "balance"),
                "value_high", Math.max(num(card, "initial"), num(card, "balance")), "updated_at", str(card, "updated_at")));
    }

    /** The card resource; its balance and brand go into included. */
    JsonObject cardResource(String userId, JsonObject card, Included included) {
        String id = cardId(userId, str(card, "id"));
        JsonObject brand = str(card, "brand") == null ? null : s.shop.brand(str(card, "brand"));
        String number = str(card, "number");
        JsonArray details = new JsonArray();
        String[][] fields = {{"number", "Card number"}, {"csc", "PIN"}, {"upc", "UPC"}, {"barcode", "Barcode"}};
        for (String[] f : fields) {
            if (str(card, f[0]) != null) {
                details.add(obj("field", f[0], "kind", f[0].equals("barcode") ? "code128" : "text", "label", f[1],
                        "value", str(card, f[0]).replaceAll("(\\d{4})(?=\\d)", "$1 "), "raw", str(card, f[0])));
            }
        }
        JsonArray methods = brand != null && brand.has("redemption_methods") ? brand.getAsJsonArray("redemption_methods").deepCopy()
                : arr("use_original_card");
        JsonObject attributes = obj("name", str(card, "name"), "last_digits", number == null ? str(card, "last_digits")
                        : number.substring(Math.max(0, number.length() - 4)), "created_at", str(card, "created_at"),
                "updated_at", str(card, "updated_at"), "position", num(card, "position"),
                "design", obj("color", brand == null ? "5c6770" : str(brand, "color"), "corner_radius", 3),
                "details", details, "redemption", obj("methods", methods,
                        "instructions", brand == null ? "" : str(brand, "redemption_instructions")));
        JsonObject resource = resource("card", id, attributes);
        JsonObject balance = balanceResource(id, card);
        rel(resource, "balance", refOf(balance));
        included.add(balance);
        if (brand != null) {
            JsonObject b = s.shop.brandResource(brand);
            rel(resource, "brand", refOf(b));
            included.add(b);
            link(resource, "front", str(brand, "icon"));
        }
        return resource;
    }

    private Reply cards(String userId, Req r) {
        Map<String, JsonObject> own = cards.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        String m = r.method;
        int n = r.path.length;
        if (n == 3 && m.equals("GET")) {
            List<JsonObject> all = new ArrayList<>(own.values());
            int start = ReplacementServer.pageStart(r), end = ReplacementServer.pageEnd(r, start, all.size(), 50);
            Included included = new Included();
            JsonArray data = new JsonArray();
            all.subList(start, end).forEach(c -> data.add(cardResource(userId, c, included)));
            String updated = all.stream().map(c -> str(c, "updated_at")).max(String::compareTo).orElse(null);
            return Reply.ok(document(data, included, obj("total_cards", all.size(), "updated_at", updated), s.pageLinks(r, end, all.size())));
        }
        if (n == 3 && m.equals("POST")) {
            JsonObject card = obj("id", UUID.randomUUID().toString(), "position", own.size(), "created_at", now());
            String brand = shortId(relId(r.data(), "brand"));
            if (brand != null && s.shop.brand(brand) == null) return notFound("brand");
            card.addProperty("brand", brand);
            updateCard(card, r.attributes());
            if (str(card, "name") == null && brand != null) card.addProperty("name", str(s.shop.brand(brand), "name"));
            if (str(card, "name") == null) return invalid("Give the card a name.");
            own.put(str(card, "id"), card);
            return Reply.created(cardDocument(userId, card));
        }
        JsonObject card = own.get(r.seg(3));
        if (card == null) return notFound("card");
        if (n == 4 && m.equals("DELETE")) {
            own.remove(r.seg(3));
            return Reply.noContent();
        }
        if (n == 4 && m.equals("PATCH")) {
            updateCard(card, r.attributes());
            return Reply.ok(cardDocument(userId, card));
        }
        if (n == 5 && r.seg(4).equals("balances") && m.equals("POST")) return transfer(userId, card, r);
        if (n == 5 && r.seg(4).equals("balances") && m.equals("PATCH")) {
            card.addProperty("balance", num(r.attributes(), "value_current"));
            card.addProperty("updated_at", now());
            return Reply.ok(document(balanceResource(cardId(userId, str(card, "id")), card), null, null, null));
        }
        if (n == 5 && r.seg(4).equals("fake_balances") && m.equals("POST")) {
            return Reply.created(document(balanceResource(cardId(userId, str(card, "id")), card), null, null, null));
        }
        return null;
    }

    /** Applies a CardRequest's attributes: name, details{number,csc,upc,barcode{value},last_digits}, balance{current_value,initial_value}. */
    private static void updateCard(JsonObject card, JsonObject attributes) {
        if (attributes.has("name")) card.add("name", attributes.get("name"));
        JsonObject details = child(attributes, "details");
        if (details != null) {
            for (String key : new String[]{"number", "csc", "upc", "last_digits"}) {
                if (details.has(key)) card.add(key, details.get(key));
            }
            if (child(details, "barcode") != null) card.addProperty("barcode", str(child(details, "barcode"), "value"));
        }
        JsonObject balance = child(attributes, "balance");
        if (balance != null) {
            card.addProperty("balance", num(balance, "current_value"));
            card.addProperty("initial", Math.max(num(balance, "initial_value"), num(balance, "current_value")));
        }
        card.addProperty("updated_at", now());
    }

    private JsonObject cardDocument(String userId, JsonObject card) {
        Included included = new Included();
        return document(cardResource(userId, card, included), included, null, null);
    }

    /** POST {user}/cards/{id}/balances: moves the whole balance of value_source (a card of the same brand) onto this card. */
    private Reply transfer(String userId, JsonObject target, Req r) {
        if (r.requestId != null && transfers.containsKey(r.requestId)) return Reply.created(transfers.get(r.requestId));
        JsonObject source = cards.get(userId).get(shortId(relId(r.data(), "value_source")));
        if (source == null) return notFound("card to transfer from");
        if (source == target || str(source, "brand") == null || !str(source, "brand").equals(str(target, "brand"))) {
            return invalid("Balances move only between different cards of the same brand.");
        }
        int amount = num(source, "balance");
        if (amount <= 0) return invalid("That card has no balance to move.");
        target.addProperty("balance", num(target, "balance") + amount);
        target.addProperty("initial", Math.max(num(target, "initial"), num(target, "balance")));
        source.addProperty("balance", 0);
        target.addProperty("updated_at", now());
        source.addProperty("updated_at", now());
        Included included = new Included();
        JsonObject balance = balanceResource(cardId(userId, str(target, "id")), target);
        JsonObject sourceCard = cardResource(userId, source, included);
        rel(balance, "value_source", refOf(sourceCard));
        included.add(sourceCard);
        JsonObject doc = document(balance, included, obj("amount", amount), null);
        if (r.requestId != null) transfers.put(r.requestId, doc);
        return Reply.created(doc);
    }

    // --- payment methods and addresses ---

    boolean isCredits(String userId, String id) {
        return ("credits-" + userId).equals(id);
    }

    /** The user's own payment method (not the cash entry), or null. */
    JsonObject paymentMethod(String userId, String id) {
        JsonObject method = methods.get(id);
        return method != null && userId.equals(str(method, "user")) ? method : null;
    }

    private JsonObject methodResource(JsonObject method) {
        JsonObject resource = resource("payment_method", s.url("payment_methods", str(method, "id")),
                pick(method, "kind", "display_name", "color"));
        if (method.has("address")) rel(resource, "address", ref("address", addressId(str(method, "user"), str(method, "address"))));
        return resource;
    }

    /** The user's methods, then the cash entry whose display_name is the cash balance in cents. */
    private JsonObject paymentMethodsDocument(String userId) {
        JsonArray data = new JsonArray();
        Included included = new Included();
        for (JsonObject method : methods.values()) {
            if (!userId.equals(str(method, "user"))) continue;
            data.add(methodResource(method));
            if (method.has("address")) included.add(addressResource(str(method, "address")));
        }
        data.add(resource("payment_method", s.url("payment_methods", "credits-" + userId),
                obj("kind", "credits", "display_name", String.valueOf(cashBalance(userId)), "color", "2e7d32")));
        return document(data, included, null, null);
    }

    /** POST /payment_methods (token, display, kind, bin, address) or /payment_tokens (token, kind, address). */
    private Reply addPaymentMethod(Req r, JsonObject attributes) {
        String kind = str(attributes, "kind");
        // A card is sent with its BIN (no card tokeniser is served to the app); the others with a token.
        if ((str(attributes, "token") == null && !("card".equals(kind) && str(attributes, "bin") != null)) || kind == null) return invalid("The payment details are incomplete.");
        String userId = str(r.user, "id");
        String display = str(attributes, "display");
        if (display == null) display = kind.equals("android_pay") ? "Google Pay" : kind.equals("samsung_pay") ? "Samsung Pay"
                : kind.equals("paypal") ? "PayPal" : "Card";
        JsonObject method = obj("id", UUID.randomUUID().toString(), "kind", kind, "display_name", display,
                "color", kind.equals("paypal") ? "003087" : "1a1f71");
        JsonObject address = child(attributes, "address");
        if (address != null) {
            JsonObject saved = address.deepCopy();
            saved.addProperty("id", UUID.randomUUID().toString());
            put(addresses, userId, saved);
            method.addProperty("address", str(saved, "id"));
        }
        put(methods, userId, method);
        Included included = new Included();
        if (address != null) included.add(addressResource(str(method, "address")));
        return Reply.created(document(methodResource(method), included, null, null));
    }

    String addressId(String userId, String address) {
        return s.url("users", userId, "addresses", address);
    }

    boolean ownsAddress(String userId, String address) {
        return addresses.containsKey(address) && userId.equals(str(addresses.get(address), "user"));
    }

    JsonObject addressResource(String id) {
        JsonObject address = addresses.get(id);
        return resource("address", addressId(str(address, "user"), id),
                pick(address, "street", "first_name", "last_name", "state", "city", "zip"));
    }

    /** POST /users/{uuid}/addresses: needs a street, names, a city, a supported state and a 5-digit zip. */
    private Reply addAddress(String userId, JsonObject attributes) {
        JsonArray street = attributes.has("street") && attributes.get("street").isJsonArray() ? attributes.getAsJsonArray("street") : null;
        for (String key : new String[]{"first_name", "last_name", "city", "state"}) {
            if (str(attributes, key) == null || str(attributes, key).isBlank()) return invalid("Fill in the " + key.replace('_', ' ') + ".");
        }
        if (street == null || street.isEmpty() || street.get(0).getAsString().isBlank()) return invalid("Fill in the street.");
        if (str(attributes, "zip") == null || !str(attributes, "zip").matches("\\d{5}")) return invalid("The ZIP code needs 5 digits.");
        JsonObject address = pick(attributes, "first_name", "last_name", "city", "state", "zip");
        JsonArray lines = new JsonArray();
        lines.add(street.get(0));
        lines.add(street.size() > 1 && !street.get(1).isJsonNull() ? street.get(1).getAsString() : "");
        address.add("street", lines);
        address.addProperty("id", UUID.randomUUID().toString());
        put(addresses, userId, address);
        return Reply.created(document(addressResource(str(address, "id")), null, null, null));
    }

    // --- cash ---

    int cashBalance(String userId) {
        return cash.getOrDefault(userId, new ArrayList<>()).stream().mapToInt(c -> num(c, "amount")).sum();
    }

    void addCash(String userId, int amount, String type, String label, String description, JsonObject order) {
        JsonObject activity = obj("id", UUID.randomUUID().toString(), "amount", amount, "activity_type", type,
                "label", label, "description", description, "created_at", now());
        if (order != null) activity.add("order", order);
        cash.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, activity);
    }

    private Reply cashPage(String userId, Req r) {
        List<JsonObject> all = cash.getOrDefault(userId, new ArrayList<>());
        int start = ReplacementServer.pageStart(r), end = ReplacementServer.pageEnd(r, start, all.size(), 20);
        JsonArray data = new JsonArray();
        for (JsonObject c : all.subList(start, end)) {
            JsonObject resource = resource("cash_activity", s.url("users", userId, "cash_activities", str(c, "id")),
                    pick(c, "activity_type", "amount", "created_at", "description", "label", "expiration_date", "expiration_label", "expiration_state"));
            if (c.has("order")) rel(resource, "order", c.get("order"));
            data.add(resource);
        }
        return Reply.ok(document(data, null, obj("cash_balance", String.valueOf(cashBalance(userId))), s.pageLinks(r, end, all.size())));
    }

    // --- instant checkout ---

    double rewardPercent(String config) {
        JsonObject cashBack = child(configs.get(config), "cash_back");
        return cashBack == null ? 0 : cashBack.get("reward_percent").getAsDouble();
    }

    /** The config resource; its brand, card type and cash back config go into included. */
    private JsonObject configResource(String id, Included included) {
        JsonObject c = configs.get(id);
        JsonObject resource = resource("instant_config", s.url("instant_configs", id), pick(c, "brand_name", "disclaimer",
                "enabled", "fixed_params", "load_type", "variable_load_supported", "variable_params", "search_keywords",
                "show_terms_before_review", "gifting_supported", "card_type_key_for_terms_before_review"));
        JsonObject brand = s.shop.brandResource(s.shop.brand(str(c, "brand")));
        included.add(brand);
        rel(resource, "brand", refOf(brand));
        JsonObject type = child(c, "card_type");
        JsonObject cardType = resource("card_type", s.url("card_types", str(type, "id")), type.deepCopy());
        cardType.getAsJsonObject("attributes").remove("id");
        included.add(cardType);
        rel(resource, "card_type", refOf(cardType));
        JsonObject back = child(c, "cash_back");
        if (back != null) {
            JsonObject cashBack = resource("cash_back_config", s.url("cash_back_configs", str(back, "id")),
                    pick(back, "reward_percent", "start_date", "end_date"));
            rel(cashBack, "card_types", arr(refOf(cardType)));
            included.add(cashBack);
            rel(resource, "cash_back_config", refOf(cashBack));
        }
        rel(resource, "featured_brands", new JsonArray());
        link(resource, "icon_url", str(s.shop.brand(str(c, "brand")), "icon"));
        link(resource, "cover_image_url", str(s.shop.brand(str(c, "brand")), "cover_image"));
        return link(resource, "terms", s.shop.brandId(str(c, "brand")) + "/card_type_terms");
    }

    private JsonObject configDocument(String id) {
        Included included = new Included();
        return document(configResource(id, included), included, null, null);
    }

    private Reply configsPage(Req r) {
        List<String> all = new ArrayList<>(configs.keySet());
        int start = ReplacementServer.pageStart(r), end = ReplacementServer.pageEnd(r, start, all.size(), 20);
        Included included = new Included();
        JsonArray data = new JsonArray();
        all.subList(start, end).forEach(id -> data.add(configResource(id, included)));
        return Reply.ok(document(data, included, null, s.pageLinks(r, end, all.size())));
    }

    private JsonObject homepageDocument() {
        Included included = new Included();
        JsonArray lists = new JsonArray();
        for (JsonElement e : homepage.getAsJsonArray("lists")) {
            JsonObject list = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement id : list.getAsJsonArray("items")) {
                JsonObject config = configResource(id.getAsString(), included);
                items.add(refOf(config));
                included.add(config);
            }
            JsonObject resource = rel(resource("instant_list", s.url("instant_lists", str(list, "id")), pick(list, "name")), "items", items);
            lists.add(refOf(resource));
            included.add(resource);
        }
        JsonObject resource = resource("instant_homepage", s.url("instant_homepages", str(homepage, "id")), null);
        rel(resource, "lists", lists);
        rel(resource, "banners", new JsonArray());
        return document(resource, included, null, null);
    }

    /**
     * POST /users/{uuid}/instant_orders with the instant_order document (a text body). 409 when the
     * order id was already posted; otherwise 201 with a COMPLETE order (the card is issued, cash spent
     * and cash back earned) or a FAILED one with meta.status_text.
     */
    private Reply placeInstantOrder(Req r) {
        Reply passcode = s.checkPasscode(r);
        if (passcode != null) return passcode;
        String userId = str(r.user, "id");
        JsonObject data = JsonParser.parseString(r.raw).getAsJsonObject().getAsJsonObject("data");
        String orderId = str(data, "id");
        if (orderId == null) return invalid("The order has no id.");
        if (instantOrders.containsKey(shortId(orderId))) return error(409, "09", "Order exists", "This order was already placed.");
        String configId = shortId(relId(data, "instant_config"));
        JsonObject config = configs.get(configId);
        if (config == null) return notFound("instant config");
        JsonObject attributes = child(data, "attributes");
        int amount = num(attributes, "amount");
        int credits = 0;
        JsonObject method = null;
        JsonArray payments = new JsonArray();
        JsonElement paymentData = child(child(data, "relationships"), "payments").get("data");
        for (JsonElement p : paymentData.getAsJsonArray()) {
            String id = shortId(str(p.getAsJsonObject(), "id"));
            if (isCredits(userId, id)) {
                credits = num(child(p.getAsJsonObject(), "meta"), "amount");
            } else if ((method = paymentMethod(userId, id)) == null) {
                return notFound("payment method");
            }
            payments.add(ref("raise_payment_method", str(p.getAsJsonObject(), "id")));
        }
        String failure = instantFailure(config, amount, credits, method, userId);
        int totalPaid = amount - credits;
        int cashBack = failure != null ? 0 : (int) Math.round(totalPaid * rewardPercent(configId) / 100);
        JsonObject resource = resource("instant_order", orderId, obj("number", "I" + (1000 + instantOrders.size() + 1),
                "created_at", now(), "updated_at", now(), "status", failure == null ? "COMPLETE" : "FAILED", "amount", amount,
                "is_gift", attributes.has("gift_details"), "gift_details", attributes.get("gift_details")));
        resource.add("meta", obj("status_text", failure == null ? "Your card is ready in your wallet." : failure,
                "payment_text", failure != null ? "Nothing was charged." : method == null ? "Paid with cash" : "Paid with " + str(method, "display_name"),
                "is_gift", attributes.has("gift_details"), "amounts", obj("subtotal", amount, "promo", 0,
                        "credits", failure == null ? credits : 0, "cash_back", cashBack, "total_paid", failure == null ? totalPaid : 0)));
        rel(resource, "instant_config", ref("instant_config", s.url("instant_configs", configId)));
        rel(resource, "card_type", ref("card_type", s.url("card_types", str(child(config, "card_type"), "id"))));
        rel(resource, "payments", payments);
        if (failure == null) {
            JsonObject card = issueCard(userId, str(config, "brand"), amount);
            rel(resource, "issued_card", ref("card", cardId(userId, str(card, "id"))));
            resource.addProperty("issued_card", str(card, "id"));
            JsonObject orderRef = ref("instant_order", orderId);
            if (credits > 0) addCash(userId, -credits, "spent", str(config, "brand_name"), "Used on order for " + dollars(amount), orderRef);
            if (cashBack > 0) addCash(userId, cashBack, "earned", str(config, "brand_name"), "Cash back on " + dollars(totalPaid), orderRef);
        }
        instantOrders.put(shortId(orderId), obj("user", userId, "resource", resource));
        return Reply.created(orderDocument(resource, userId));
    }

    /** Why the order can't be filled, or null. */
    private String instantFailure(JsonObject config, int amount, int credits, JsonObject method, String userId) {
        JsonObject variable = child(config, "variable_params");
        JsonArray fixed = child(config, "fixed_params") == null ? null : child(config, "fixed_params").getAsJsonArray("denominations");
        boolean allowed = variable != null && config.get("variable_load_supported").getAsBoolean()
                ? amount >= num(variable, "min_value") && amount <= num(variable, "max_value") && amount % Math.max(1, num(variable, "increment")) == 0
                : fixed != null && fixed.contains(json(amount));
        if (!config.get("enabled").getAsBoolean()) return str(config, "brand_name") + " cards can't be bought right now.";
        if (!allowed) return dollars(amount) + " is not an amount " + str(config, "brand_name") + " cards come in.";
        if (credits > cashBalance(userId)) return "You don't have " + dollars(credits) + " in cash.";
        if (credits > amount || (credits < amount && method == null)) return "Choose a way to pay the rest of the order.";
        return null;
    }

    private JsonObject orderDocument(JsonObject resource, String userId) {
        Included included = new Included();
        JsonObject out = resource.deepCopy();
        out.remove("issued_card");
        if (resource.has("issued_card")) {
            JsonObject card = cards.get(userId).get(str(resource, "issued_card"));
            if (card != null) included.add(cardResource(userId, card, included));
        }
        return document(out, included, null, null);
    }
}
