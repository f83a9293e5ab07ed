/*
 * PartsShopApi: the stand-in for the car maker's spare-parts shop server (parts/api/... and
 * parts/index.php/api/...): parts by model, category and service mileage, shipping rates by city
 * and weight, orders (placing, listing, details, tracking) and the shop's contact form. Orders
 * are placed with the customer's account of CustomerApi.
 */
package server;

import static server.CustomerApi.byId;
import static server.CustomerApi.object;
import static server.CustomerApi.str;
import static server.StandInServer.GSON;
import static server.StandInServer.blank;
import static server.StandInServer.money;
import static server.StandInServer.readJson;
import static server.StandInServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import server.StandInServer.Reply;
import server.StandInServer.Request;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class PartsShopApi {

    /** The keys of a part that go to the app (SparePartsModal); "fits" and "every" stay on the server. */
    private static final String[] PART_KEYS = {"id", "name", "sku", "description", "unit_price", "unit_default_cart_value",
            "unit_weight", "models_desc", "other_name", "category_id", "in_stock_quantity"};

    /** An order as stored (orders.json seeds some); totals are computed from the catalogue. */
    static final class Order {
        String id, email, first_name, last_name, address, md_type, tracking_number, status;
        int city;
        List<Map<String, String>> items = new ArrayList<>();
    }

    private final JsonArray categories, parts, shippingCities;
    private final List<Order> orders;
    private final CustomerApi customers;
    private int nextOrder, messages;

    PartsShopApi(Path data, CustomerApi customers) {
        this.customers = customers;
        JsonObject catalogue = readJson(data, "parts.json").getAsJsonObject();
        categories = catalogue.getAsJsonArray("categories");
        parts = catalogue.getAsJsonArray("parts");
        shippingCities = readJson(data, "shipping.json").getAsJsonObject().getAsJsonArray("cities");
        orders = GSON.fromJson(readJson(data, "orders.json"), new TypeToken<List<Order>>() { }.getType());
        nextOrder = 1000;
        for (Order o : orders) {
            nextOrder = Math.max(nextOrder, Integer.parseInt(o.id));
        }
    }

    void register() {
        route("GET", "parts/api/Products/browseParts.html", this::serviceParts);
        route("GET", "parts/index.php/api/Products/mulParts.html", this::serviceParts);
        route("GET", "parts/api/Products/ModelParts", this::modelParts);
        route("GET", "parts/api/Products/byCategory", this::categoryParts);
        route("GET", "parts/api/Products", r -> partsWhere(p -> true, "No parts are available."));
        route("GET", "parts/api/cities", this::checkoutCities);
        route("POST", "parts/api/Orders/makeOrder", this::makeOrder);
        route("GET", "parts/api/orders/Track", this::track);
        route("POST", "parts/api/Orders/listAll", this::listOrders);
        route("POST", "parts/api/Orders/detail", this::orderDetail);
        route("POST", "parts/api/Contactus", this::contactUs);
    }

    // ------------------------------------------------------------------ catalogue queries

    /** Parts due at the posted mileage for the posted model and year (Ver is shown by the app, not used here). */
    private Reply serviceParts(Request r) {
        Integer year = r.integer("Year");
        Integer km = r.integer("Milage");
        String[] model = family(r.get("Model"));
        if (year == null || km == null || km <= 0 || model == null) {
            return Reply.refuse("Please choose the year, model and mileage of your car.");
        }
        return partsWhere(p -> fits(p, model[0], model[1], year) && dueAt(p, km),
                "No service parts were found for a " + year + " " + r.get("Model") + " at " + km + " km.");
    }

    /** Parts that fit a model generation: Model = city|civic|brv, Year = the generation's first year. */
    private Reply modelParts(Request r) {
        Integer year = r.integer("Year");
        String[] model = family(r.get("Model"));
        if (year == null || model == null) {
            return Reply.refuse("Please choose a car model and year.");
        }
        return partsWhere(p -> fits(p, model[0], model[1], year),
                "No parts were found for the " + r.get("Model") + " " + year + ".");
    }

    /** Parts of a category or of its sub-categories. */
    private Reply categoryParts(Request r) {
        Integer cid = r.integer("c_id");
        if (cid == null || byId(categories, cid) == null) {
            return Reply.refuse("Unknown category.");
        }
        return partsWhere(p -> {
            int c = Integer.parseInt(str(p, "category_id"));
            JsonObject cat = byId(categories, c);
            return c == cid || (cat != null && cat.get("parent").getAsInt() == cid);
        }, "No parts are available in this category yet.");
    }

    private Reply partsWhere(Predicate<JsonObject> filter, String none) {
        JsonArray out = new JsonArray();
        for (JsonElement e : parts) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(partJson(e.getAsJsonObject()));
            }
        }
        return out.size() == 0 ? Reply.refuse(none) : Reply.ok("", out);
    }

    /** {family, engine}: "Civic 1.8" -> civic/1.8, "VTEC Turbo" -> civic/turbo, "City" -> city/"", "BRV" -> brv/"". */
    private static String[] family(String model) {
        String m = model.toLowerCase().replaceAll("[^a-z0-9.]", "");
        switch (m) {
            case "civic": return new String[]{"civic", ""};
            case "civic1.8": return new String[]{"civic", "1.8"};
            case "vtecturbo":
            case "civicturbo": return new String[]{"civic", "turbo"};
            case "city": return new String[]{"city", ""};
            case "brv": return new String[]{"brv", ""};
            default: return null;
        }
    }

    private static boolean fits(JsonObject part, String family, String engine, int year) {
        for (JsonElement e : part.getAsJsonArray("fits")) {
            JsonObject f = e.getAsJsonObject();
            boolean engineOk = engine.isEmpty() || !f.has("engine") || str(f, "engine").equals(engine);
            if (str(f, "model").equals(family) && engineOk
                    && f.get("from").getAsInt() <= year && year <= f.get("to").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private static boolean dueAt(JsonObject part, int km) {
        int every = part.get("every").getAsInt();
        return every > 0 && km % every == 0;
    }

    private static JsonObject partJson(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : PART_KEYS) {
            o.add(k, p.get(k));
        }
        return o;
    }

    // ------------------------------------------------------------------ shipping

    /** The rates of every checkout city for a parcel of the given whole kilograms. */
    private Reply checkoutCities(Request r) {
        Integer weight = r.integer("weight");
        if (weight == null || weight < 0) {
            return Reply.refuse("Unknown parcel weight.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : shippingCities) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("location", c.get("location"));
            o.addProperty("over_land", rate(c, false, weight));
            o.addProperty("over_night", rate(c, true, weight));
            out.add(o);
        }
        return Reply.ok("", out);
    }

    private static int rate(JsonObject city, boolean urgent, int kg) {
        String prefix = urgent ? "night_" : "land_";
        return city.get(prefix + "base").getAsInt() + city.get(prefix + "per_kg").getAsInt() * Math.max(1, kg);
    }

    // ------------------------------------------------------------------ orders

    private Reply makeOrder(Request r) {
        if (!customers.checkAccount(r.get("email"), r.params.getOrDefault("password", ""))) {
            return Reply.refuse("Please log in with a registered account to place an order.");
        }
        if (blank(r.get("first_name")) || blank(r.get("address")) || blank(r.get("phone"))) {
            return Reply.refuse("Please enter your name, address and phone number.");
        }
        Integer city = r.integer("city");
        if (city == null || byId(shippingCities, city) == null) {
            return Reply.refuse("Please choose a city for the delivery.");
        }
        List<Map<String, String>> items = GSON.fromJson(r.get("order_items"), new TypeToken<List<Map<String, String>>>() { }.getType());
        for (Map<String, String> item : items) {
            JsonObject part = part(item.get("item_id"));
            int qty = quantity(item.get("quantity"));
            if (part == null) {
                return Reply.refuse("Unknown part in your cart: " + item.get("item_id"));
            }
            if (qty > Integer.parseInt(str(part, "in_stock_quantity"))) {
                return Reply.refuse("Only " + str(part, "in_stock_quantity") + " of " + str(part, "name") + " are in stock.");
            }
        }
        Order o = new Order();
        o.id = String.valueOf(++nextOrder);
        o.email = r.get("email");
        o.first_name = r.get("first_name");
        o.last_name = r.get("last_name");
        o.address = r.get("address");
        o.city = city;
        o.md_type = r.get("md_type");
        o.tracking_number = "";
        o.status = "0";
        o.items = items;
        orders.add(o);
        return Reply.ok("Your order no. " + o.id + " has been placed. Total: Rs. " + total(o) + ".", new JsonArray());
    }

    private Reply track(Request r) {
        String tracking = r.get("tracking_number");
        String number = r.get("order_number");
        if (tracking.isEmpty() && number.isEmpty()) {
            return Reply.refuse("Please enter a tracking number or an order number.");
        }
        for (Order o : orders) {
            boolean match = tracking.isEmpty() ? o.id.equals(number) : tracking.equalsIgnoreCase(o.tracking_number);
            if (match) {
                String shipped = o.tracking_number.isEmpty() ? "not shipped yet" : "tracking no. " + o.tracking_number;
                return Reply.ok("Order no. " + o.id + ": " + statusText(o.status) + " (" + shipped + ").", new JsonArray());
            }
        }
        return Reply.refuse(tracking.isEmpty() ? "No order was found with the number " + number + "."
                : "No order was found with the tracking number " + tracking + ".");
    }

    private Reply listOrders(Request r) {
        if (!customers.checkAccount(r.get("email"), r.params.getOrDefault("password", ""))) {
            return Reply.refuse("Please log in with a registered account to see your orders.");
        }
        JsonArray out = new JsonArray();
        for (Order o : orders) {
            if (o.email.equalsIgnoreCase(r.get("email"))) {
                JsonObject j = new JsonObject();
                j.addProperty("id", o.id);
                j.addProperty("total_price", money(total(o)));
                j.addProperty("tracking_number", o.tracking_number);
                j.addProperty("status", o.status);
                out.add(j);
            }
        }
        return Reply.ok("", out);
    }

    private Reply orderDetail(Request r) {
        if (!customers.checkAccount(r.get("email"), r.params.getOrDefault("password", ""))) {
            return Reply.refuse("Please log in with a registered account to see your orders.");
        }
        for (Order o : orders) {
            if (o.id.equals(r.get("order_id")) && o.email.equalsIgnoreCase(r.get("email"))) {
                JsonArray items = new JsonArray();
                for (Map<String, String> item : o.items) {
                    JsonObject part = part(item.get("item_id"));
                    int qty = quantity(item.get("quantity"));
                    JsonObject j = new JsonObject();
                    j.addProperty("name", str(part, "name"));
                    j.addProperty("sku", str(part, "sku"));
                    j.addProperty("unit_quantity", String.valueOf(qty));
                    j.addProperty("total_price", money(qty * Long.parseLong(str(part, "unit_price"))));
                    items.add(j);
                }
                JsonObject d = new JsonObject();
                d.addProperty("billing_first_name", (o.first_name + " " + (o.last_name == null ? "" : o.last_name)).trim());
                d.addProperty("billing_address", o.address);
                d.addProperty("shipping_city_name", str(byId(shippingCities, o.city), "location"));
                d.addProperty("shipping_method", o.md_type);
                d.addProperty("subtotal", money(subtotal(o)));
                d.addProperty("shipment_charges", money(shipping(o)));
                d.addProperty("total_price", money(total(o)));
                d.add("items", items);
                return Reply.ok("", d);
            }
        }
        return Reply.refuse("No order no. " + r.get("order_id") + " was found in your account.");
    }

    private Reply contactUs(Request r) {
        if (blank(r.get("first_name")) || blank(r.get("email")) || blank(r.get("message"))) {
            return Reply.refuse("Please enter your name, e-mail and message.");
        }
        return Reply.ok("Thank you " + r.get("first_name") + ", your message has been received (ref M-" + (1000 + ++messages)
                + "). We will contact you at " + r.get("email") + ".", new JsonArray());
    }

    // ------------------------------------------------------------------ totals

    private long subtotal(Order o) {
        long sum = 0;
        for (Map<String, String> item : o.items) {
            sum += quantity(item.get("quantity")) * Long.parseLong(str(part(item.get("item_id")), "unit_price"));
        }
        return sum;
    }

    /** The city's rate for the order's weight in whole kg: urgent (md_type "1") or regular. */
    private long shipping(Order o) {
        double kg = 0;
        for (Map<String, String> item : o.items) {
            kg += quantity(item.get("quantity")) * part(item.get("item_id")).get("unit_weight").getAsDouble();
        }
        return rate(byId(shippingCities, o.city), "1".equals(o.md_type), (int) Math.floor(kg + 1e-6));
    }

    private long total(Order o) {
        return subtotal(o) + shipping(o);
    }

    private JsonObject part(String id) {
        for (JsonElement e : parts) {
            if (str(e.getAsJsonObject(), "id").equals(id == null ? "" : id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int quantity(String s) {
        return Integer.parseInt(s.trim());
    }

    private static String statusText(String status) {
        switch (status) {
            case "0": return "Waiting for Approval";
            case "1": return "Ready for Shipment";
            case "2": return "In Shipment";
            case "3": return "Completed";
            case "4": return "Cancelled";
            default: return "Unknown status";
        }
    }
}
