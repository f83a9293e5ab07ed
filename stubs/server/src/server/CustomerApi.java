/*
 * CustomerApi: the stand-in for the car maker's customer web services (ws/index.php/api/v1.0/...):
 * accounts (sign-up, log-in, forgotten password) and their cars, models, cities and destinations,
 * dealers, test drives, complaints, the price calculator, periodic maintenance, delivery status,
 * the membership check, the opulent club and its brand partners, the per-model spare-parts price
 * list; and for its vehicle tracker (tws/index.php/api/v1.0/track).
 */
package server;

import static server.StandInServer.GSON;
import static server.StandInServer.blank;
import static server.StandInServer.digits;
import static server.StandInServer.readJson;
import static server.StandInServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import server.StandInServer.Reply;
import server.StandInServer.Request;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class CustomerApi {

    private static final String WS = "ws/index.php/api/v1.0/";

    /** A registered customer (users.json); the counters go back to the app at login. */
    static final class User {
        int cid;
        String cfname, cemail, password, contact;
        int appointments, complains, testDrivers;
        List<Car> cars = new ArrayList<>();
    }

    static final class Car {
        int carID, model;
        String owner, regNb, makeYear, frameNb, meterReading, purchaseDate;
    }

    private final List<User> users;
    private final JsonArray models, cities, destinations, dealers, members, deliveries, tracker, opulent,
            maintenance, pricelist;
    private final JsonObject prices, brandPartners;
    private int nextUserId, nextCarId, testDrives, complaints;

    CustomerApi(Path data) {
        users = GSON.fromJson(readJson(data, "users.json"), new TypeToken<List<User>>() { }.getType());
        models = readJson(data, "models.json").getAsJsonArray();
        prices = readJson(data, "prices.json").getAsJsonObject();
        cities = readJson(data, "cities.json").getAsJsonArray();
        destinations = readJson(data, "destinations.json").getAsJsonArray();
        dealers = readJson(data, "dealers.json").getAsJsonArray();
        members = readJson(data, "members.json").getAsJsonArray();
        deliveries = readJson(data, "deliveries.json").getAsJsonArray();
        tracker = readJson(data, "tracker.json").getAsJsonArray();
        opulent = readJson(data, "opulent.json").getAsJsonArray();
        maintenance = readJson(data, "maintenance.json").getAsJsonArray();
        brandPartners = readJson(data, "brandpartners.json").getAsJsonObject();
        pricelist = readJson(data, "pricelist.json").getAsJsonObject().getAsJsonArray("items");
        for (User u : users) {
            nextUserId = Math.max(nextUserId, u.cid);
            for (Car c : u.cars) {
                nextCarId = Math.max(nextCarId, c.carID);
            }
        }
    }

    void register() {
        route("POST", WS + "customer/register", this::registerUser);
        route("POST", WS + "customer/login", this::login);
        route("POST", WS + "fpass", this::forgotPassword);
        route("POST", WS + "car/add", this::addCar);
        route("POST", WS + "car/update", this::updateCar);
        route("POST", WS + "car/del", this::deleteCar);
        route("POST", WS + "carDel", this::deliveryStatus);
        route("GET", WS + "hmodels", r -> Reply.ok("", object("models", models)));
        route("GET", WS + "cities", r -> Reply.ok("", idNames(cities)));
        route("GET", WS + "destinations", r -> Reply.ok("", idNames(destinations)));
        route("POST", WS + "dealers", r -> Reply.ok("", dealers));
        route("POST", WS + "testdrive", this::testDrive);
        route("GET", WS + "opulent", r -> Reply.ok("", opulent));
        route("POST", WS + "price/calculate", this::priceCalculate);
        route("POST", WS + "perodic/mant", this::maintenance);
        route("POST", WS + "customer/chkstats", this::membership);
        route("GET", WS + "bpcat", r -> Reply.ok("", brandPartners.getAsJsonArray("categories")));
        route("POST", WS + "bpitems", this::brandPartners);
        route("POST", WS + "bpdetail", this::brandPartnerOutlets);
        route("POST", WS + "complain", this::complain);
        route("GET", "tws/index.php/api/v1.0/track", r -> Reply.okAs("result", tracker));
        route("POST", WS + "spareparts", this::priceList);
    }

    // ------------------------------------------------------------------ account and cars

    private Reply registerUser(Request r) {
        String email = r.get("email");
        if (userByEmail(email) != null) {
            return Reply.refuse("An account with the e-mail " + email + " already exists.");
        }
        Integer model = r.integer("model");
        if (model == null || model(model) == null) {
            return Reply.refuse("Unknown car model.");
        }
        User u = new User();
        u.cid = ++nextUserId;
        u.cfname = r.get("fname");
        u.cemail = email;
        u.password = r.get("password");
        u.contact = r.get("phone");
        Car c = newCar(u, r.get("fname"), model, r.get("vehReg"), r.get("makeYr"), r.get("framenb"),
                r.get("meterR"), r.get("pDate"));
        users.add(u);
        JsonObject resp = new JsonObject();
        resp.addProperty("uid", u.cid);
        resp.addProperty("carID", c.carID);
        return Reply.ok("Your account has been created.", resp);
    }

    private Reply login(Request r) {
        User u = userByEmail(r.get("email"));
        if (u == null) {
            return Reply.refuse("No account is registered with this e-mail.");
        }
        if (!u.password.equals(r.params.getOrDefault("password", ""))) {
            return Reply.refuse("The password is incorrect.");
        }
        JsonObject user = new JsonObject();
        user.addProperty("cid", u.cid);
        user.addProperty("cfname", u.cfname);
        user.addProperty("cemail", u.cemail);
        user.addProperty("contact", u.contact == null ? "" : u.contact);
        JsonArray cars = new JsonArray();
        for (Car c : u.cars) {
            cars.add(carJson(c));
        }
        JsonObject resp = new JsonObject();
        resp.add("user", user);
        resp.addProperty("appointments", u.appointments);
        resp.addProperty("complains", u.complains);
        resp.addProperty("testDrivers", u.testDrivers);
        resp.add("cars", cars);
        return Reply.ok("Welcome " + u.cfname, resp);
    }

    private Reply forgotPassword(Request r) {
        User u = userByEmail(r.get("email"));
        if (u == null) {
            return Reply.refuse("The e-mail " + r.get("email") + " is not registered.");
        }
        return Reply.ok("Your password has been sent to " + u.cemail + ".", null);
    }

    private Reply addCar(Request r) {
        Integer uid = r.integer("uid");
        User u = uid == null ? null : userById(uid);
        if (u == null) {
            return Reply.refuse("Unknown customer: please log in again.");
        }
        Integer model = r.integer("model");
        if (model == null || model(model) == null) {
            return Reply.refuse("Unknown car model.");
        }
        for (User o : users) {
            for (Car c : o.cars) {
                if (!blank(c.regNb) && c.regNb.equalsIgnoreCase(r.get("vehReg"))) {
                    return Reply.refuse("The registration number " + c.regNb + " is already registered.");
                }
            }
        }
        Car c = newCar(u, r.get("owner"), model, r.get("vehReg"), r.get("makeYr"), r.get("framenb"),
                r.get("meterR"), r.get("pDate"));
        JsonObject resp = new JsonObject();
        resp.addProperty("carID", String.valueOf(c.carID));
        return Reply.ok("Your car has been added.", resp);
    }

    private Reply updateCar(Request r) {
        Integer mcid = r.integer("mcid");
        Car c = mcid == null ? null : carById(mcid);
        if (c == null) {
            return Reply.refuse("This car is not registered.");
        }
        if (r.params.containsKey("owner")) c.owner = r.get("owner");
        if (r.params.containsKey("vehReg")) c.regNb = r.get("vehReg");
        if (r.params.containsKey("makeYr")) c.makeYear = r.get("makeYr");
        if (r.params.containsKey("meterReading")) c.meterReading = r.get("meterReading");
        if (r.params.containsKey("frameNb")) c.frameNb = r.get("frameNb");
        if (r.params.containsKey("purchaseDate")) c.purchaseDate = serverDate(r.get("purchaseDate"));
        return Reply.ok("Your car has been updated.", carJson(c));
    }

    private Reply deleteCar(Request r) {
        Integer mcid = r.integer("mcid");
        for (User u : users) {
            if (mcid != null && u.cars.removeIf(c -> c.carID == mcid)) {
                return Reply.ok("Your car has been removed.", null);
            }
        }
        return Reply.refuse("This car is not registered.");
    }

    private Car newCar(User u, String owner, int model, String reg, String year, String frame, String meter, String date) {
        Car c = new Car();
        c.carID = ++nextCarId;
        c.owner = owner;
        c.model = model;
        c.regNb = reg;
        c.makeYear = year;
        c.frameNb = frame;
        c.meterReading = meter;
        c.purchaseDate = serverDate(date);
        u.cars.add(c);
        return c;
    }

    private static JsonObject carJson(Car c) {
        JsonObject o = new JsonObject();
        o.addProperty("carID", c.carID);
        o.addProperty("owner", orEmpty(c.owner));
        o.addProperty("model", c.model);
        o.addProperty("regNb", orEmpty(c.regNb));
        o.addProperty("makeYear", orEmpty(c.makeYear));
        o.addProperty("frameNb", orEmpty(c.frameNb));
        o.addProperty("meterReading", orEmpty(c.meterReading));
        o.addProperty("purchaseDate", orEmpty(c.purchaseDate));
        return o;
    }

    /** "yyyy-MM-dd" from "yyyy-MM-dd" or "dd-MM-yyyy"; "" when it is neither. */
    static String serverDate(String s) {
        LocalDate d = parseDate(s);
        return d == null ? "" : d.toString();
    }

    static LocalDate parseDate(String s) {
        if (blank(s)) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy"}) {
            try {
                return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ services

    private Reply deliveryStatus(Request r) {
        for (JsonElement e : deliveries) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "rno").equalsIgnoreCase(r.get("rno")) && digits(str(d, "cnic")).equals(digits(r.get("cnic")))
                    && !digits(r.get("cnic")).isEmpty()) {
                JsonObject resp = new JsonObject();
                for (String k : new String[]{"orderNumber", "customerName", "carDetails", "deliveryDate"}) {
                    resp.addProperty(k, str(d, k));
                }
                return Reply.ok("", resp);
            }
        }
        return Reply.refuse("No delivery was found for this relationship number and CNIC.");
    }

    private Reply testDrive(Request r) {
        User u = r.integer("uid") == null ? null : userById(r.integer("uid"));
        if (u == null) {
            return Reply.refuse("Unknown customer: please log in again.");
        }
        JsonObject model = r.integer("vid") == null ? null : model(r.integer("vid"));
        if (model == null) {
            return Reply.refuse("Please choose a car.");
        }
        JsonObject dealer = byId(dealers, r.integer("ddlrid"));
        u.testDrivers++;
        return Reply.ok("Your test drive of the " + str(model, "name") + " at " + str(dealer, "name") + " is booked for "
                + parseDate(r.get("tdate")) + " at " + r.get("ttime") + " (ref TD-" + (1000 + ++testDrives) + ").", null);
    }

    private Reply complain(Request r) {
        User u = r.integer("uid") == null ? null : userById(r.integer("uid"));
        if (u == null) {
            return Reply.refuse("Unknown customer: please log in again.");
        }
        if (blank(r.get("subject")) || blank(r.get("des"))) {
            return Reply.refuse("Please write the subject and the details of your complaint.");
        }
        u.complains++;
        return Reply.ok("Your complaint has been registered (ref C-" + (1000 + ++complaints) + ").", null);
    }

    /**
     * Car (version price + transmission extra), destination charge, each posted optional feature, and the
     * filer / non-filer withholding tax for models that have one.
     */
    private Reply priceCalculate(Request r) {
        int mid = r.integer("car");
        JsonObject model = model(mid);
        JsonObject price = prices.getAsJsonObject(String.valueOf(mid));
        String version = list(str(model, "ver")).isEmpty() ? "" : r.get("version");
        long carPrice = price.getAsJsonObject("versions").get(version).getAsLong();

        List<String> transmissions = list(str(model, "trans"));
        String transmission = "";
        if (!transmissions.isEmpty()) {
            transmission = transmissions.get(r.integer("transmission") - 1);
            JsonObject extras = price.getAsJsonObject("transmissions");
            carPrice += extras.has(transmission) ? extras.get(transmission).getAsLong() : 0;
        }

        JsonObject destination = byId(destinations, r.integer("city"));
        long destinationCharge = destination.get("charge").getAsLong();

        List<String> features = list(str(model, "ofeatures"));
        JsonObject featurePrices = price.getAsJsonObject("features");
        JsonArray chosen = new JsonArray();
        long featuresTotal = 0;
        for (String idx : list(r.get("features"))) {
            String label = features.get(Integer.parseInt(idx) - 1);
            long p = featurePrices.has(label) ? featurePrices.get(label).getAsLong() : 0;
            featuresTotal += p;
            chosen.add(labelPrice(label, p));
        }
        if (chosen.size() == 0) {
            chosen.add(labelPrice("No optional features", 0));
        }

        JsonObject resp = new JsonObject();
        String name = str(model, "name");
        String shownVersion = version;
        int sp = version.indexOf(' ');
        if (sp > 0 && name.endsWith(" " + version.substring(0, sp))) {
            shownVersion = version.substring(sp + 1); // "City 1.3" + "1.3 i-VTEC" -> "City 1.3 i-VTEC"
        }
        String carLabel = ("Honda " + name + " " + shownVersion + " " + transmission).replaceAll("\\s+", " ").trim();
        resp.add("car", labelPrice(carLabel, carPrice));
        resp.addProperty("transmission", transmission.isEmpty() ? "N/A" : transmission);
        resp.add("destination", labelPrice(str(destination, "name"), destinationCharge));
        resp.add("OptionalFeatures", chosen);
        long tax = 0;
        if ("1".equals(str(model, "filer"))) {
            boolean filer = Integer.valueOf(1).equals(r.integer("filer"));
            tax = price.get(filer ? "filerTax" : "nonFilerTax").getAsLong();
            resp.add("TaxFiler", labelPrice(filer ? "Withholding tax (filer)" : "Withholding tax (non-filer)", tax));
        }
        resp.addProperty("totalPrice", String.valueOf(carPrice + destinationCharge + featuresTotal + tax));
        return Reply.ok("", resp);
    }

    /** The schedule for the smallest service mileage at or above the posted one (HTTP 400 when none). */
    private Reply maintenance(Request r) {
        Integer km = r.integer("milage");
        if (km == null || km <= 0) {
            return Reply.status(400, "Please choose a mileage.");
        }
        JsonObject best = null;
        for (JsonElement e : maintenance) {
            JsonObject s = e.getAsJsonObject();
            int at = Integer.parseInt(str(s, "milage"));
            if (at >= km && (best == null || at < Integer.parseInt(str(best, "milage")))) {
                best = s;
            }
        }
        if (best == null) {
            return Reply.status(400, "No maintenance schedule is defined for " + km + " km.");
        }
        return Reply.ok("", best);
    }

    private Reply membership(Request r) {
        String cnic = digits(r.get("cnic"));
        String phone = digits(r.get("phone"));
        if (cnic.isEmpty() || phone.isEmpty()) {
            return Reply.refuse("Please enter your CNIC and phone number.");
        }
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (digits(str(m, "cnic")).equals(cnic) && digits(str(m, "cell")).equals(phone)) {
                return Reply.ok("Membership found.", m);
            }
        }
        return Reply.refuse("No membership was found for this CNIC and phone number.");
    }

    private Reply brandPartners(Request r) {
        Integer cid = r.integer("cid");
        if (cid == null || byId(brandPartners.getAsJsonArray("categories"), cid) == null) {
            return Reply.status(404, "Unknown brand partner category.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : brandPartners.getAsJsonArray("partners")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("cid").getAsInt() == cid) {
                out.add(object("id", p.get("id"), "name", p.get("name")));
            }
        }
        return Reply.ok("", out);
    }

    private Reply brandPartnerOutlets(Request r) {
        String id = r.get("id");
        JsonArray out = new JsonArray();
        for (JsonElement e : brandPartners.getAsJsonArray("outlets")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "pid").equals(id)) {
                out.add(object("address", o.get("address"), "city", o.get("city"), "discount", o.get("discount")));
            }
        }
        if (out.size() == 0) {
            return Reply.status(404, "Unknown brand partner.");
        }
        return Reply.ok("", out);
    }

    /** The per-model spare-parts price list (SparePartsModel rows) for the posted vid (model mid). */
    private Reply priceList(Request r) {
        Integer vid = r.integer("vid");
        JsonArray out = new JsonArray();
        for (JsonElement e : pricelist) {
            if (vid != null && str(e.getAsJsonObject(), "vehicle").equals(String.valueOf(vid))) {
                out.add(e);
            }
        }
        if (out.size() == 0) {
            return Reply.refuse("No spare-parts price list is available for this model.");
        }
        return Reply.ok("", out);
    }

    // ------------------------------------------------------------------ lookups and JSON helpers

    /** True for the e-mail and password of a registered customer (the parts shop's account check). */
    boolean checkAccount(String email, String password) {
        User u = userByEmail(email);
        return u != null && u.password.equals(password);
    }

    private User userByEmail(String email) {
        for (User u : users) {
            if (u.cemail.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private User userById(int cid) {
        for (User u : users) {
            if (u.cid == cid) {
                return u;
            }
        }
        return null;
    }

    private Car carById(int carID) {
        for (User u : users) {
            for (Car c : u.cars) {
                if (c.carID == carID) {
                    return c;
                }
            }
        }
        return null;
    }

    private JsonObject model(int mid) {
        for (JsonElement e : models) {
            if (e.getAsJsonObject().get("mid").getAsInt() == mid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject byId(JsonArray rows, Integer id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {id, name} rows (drops the other columns, e.g. a destination's charge). */
    private static JsonArray idNames(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            out.add(object("id", o.get("id"), "name", o.get("name")));
        }
        return out;
    }

    /** The non-blank items of a comma list, in order (as the app's VehicleModelsHandler builds its choices). */
    static List<String> list(String commaList) {
        List<String> out = new ArrayList<>();
        for (String s : commaList.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static JsonObject labelPrice(String label, long price) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("price", String.valueOf(price));
        return o;
    }

    static JsonObject object(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], (JsonElement) keyValues[i + 1]);
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
