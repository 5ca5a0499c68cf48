/*
 * Nothing here reaches a mail server, Facebook or Google. A password reset is only noted in
 * resets, and a social token is only looked up in the catalogue. Accounts, device tokens and
 * sessions exist only in this process.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accounts, as the app's AccountDataAccess (ServicesUrl + services/example-shop-ria-Web-
 * AccountDomainService.svc/json/…), AccountWebClient (ServicesUrl + examplecorp-storeapp-ria-Web-
 * AccountDomainService.svc/json/Register|Login), SocialAuthWebClient (https://social-auth.example/
 * facebook|google + /login|/link) and the zip code clients (LeafletsServicesUrl + zipcodes/search,
 * api/v1/zipcodes/nearest) call them. Accounts live in memory: a password is checked, each sign-in
 * on a device gets a device token, a DeviceLogin trades it for a session token that the profile and
 * password calls carry in the "token" header. What Facebook and Google would say of a token (whose
 * person and e-mail it is) and the zip codes are in data/accounts.json.
 */
final class AccountArea extends Area {
    private static final String LEGACY = "/services/example-shop-ria-Web-AccountDomainService.svc/json/";
    private static final String DOUBLED = "/example-shop-ria-Web-AccountDomainService.svc/json/";
    private static final String STOREAPP = "/examplecorp-storeapp-ria-Web-AccountDomainService.svc/json/";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    private final Catalogue catalogue = Data.load("accounts.json", Catalogue.class);
    /** Accounts by lower-case e-mail. */
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /**
     * Session tokens to the lower-case e-mail they were given for, by DeviceLogin below; SyncArea
     * reads them to know whose data a sync call is. Cleared when a stand-in starts (a new area).
     */
    static final Map<String, String> SESSIONS = Collections.synchronizedMap(new HashMap<>());
    /** Password resets asked for, by e-mail, in order. */
    final List<String> resets = new ArrayList<>();

    AccountArea() {
        SESSIONS.clear();
    }

    @Override String[] paths() {
        // ResendPassword is sent with a doubled slash after ServicesUrl: this server reads "//services"
        // as a host name, which leaves the rest as the path (DOUBLED).
        return new String[] {LEGACY, DOUBLED, STOREAPP, "/facebook/", "/google/", "/leaflets/zipcodes/search",
                "/leaflets/api/v1/zipcodes/nearest"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(DOUBLED)) {
            path = "/services" + path;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, new Message("POST only"));
        } else if (path.startsWith(LEGACY) || path.startsWith(STOREAPP)) {
            String method = path.substring(path.lastIndexOf('/') + 1);
            JsonObject body = body(exchange, JsonObject.class);
            JsonObject request = body != null && body.has("request") ? body.getAsJsonObject("request") : new JsonObject();
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonObject result;
            synchronized (this) {
                result = account(method, request, token);
            }
            if (result == null) {
                reply(exchange, method.equals("Register") || method.equals("Login") || method.equals("DeviceLogin")
                        || method.equals("ResendPassword") ? 404 : 401, new Message("no such call or not signed in: " + method));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.add(method + "Result", result);
            reply(exchange, 200, answer);
        } else if (path.startsWith("/leaflets/")) {
            zipCodes(exchange, path, body(exchange, JsonObject.class));
        } else {
            social(exchange, path, body(exchange, JsonObject.class));
        }
    }

    /** The "<Method>Result" object, or null for an unknown method or a call without a valid session. */
    private JsonObject account(String method, JsonObject request, String token) {
        JsonObject result = new JsonObject();
        String userName = text(request, "UserName");
        Account account = userName == null ? null : accounts.get(userName.toLowerCase(Locale.ROOT));
        switch (method) {
            case "Register": {
                int status;
                String password = text(request, "Password");
                if (userName == null || !EMAIL.matcher(userName).matches()) {
                    status = 4;
                } else if (password == null || password.length() < 6) {
                    status = 5;
                } else if (account != null) {
                    status = 3;
                } else if (!request.has("CGUAccepted") || !request.get("CGUAccepted").getAsBoolean()) {
                    status = 2;
                } else {
                    account = new Account(userName, password, number(request, "ZoneID"));
                    accounts.put(userName.toLowerCase(Locale.ROOT), account);
                    result.addProperty("DeviceToken", account.newDeviceToken());
                    status = 1;
                }
                result.addProperty("Status", status);
                return result;
            }
            case "Login": {
                int status;
                if (account == null || account.password == null || !account.password.equals(text(request, "Password"))) {
                    status = 3;
                } else if (account.zoneId != number(request, "ZoneID")) {
                    status = 4;
                } else {
                    result.addProperty("DeviceToken", account.newDeviceToken());
                    status = 1;
                }
                result.addProperty("Status", status);
                return result;
            }
            case "DeviceLogin": {
                if (account != null && account.deviceTokens.contains(text(request, "DeviceToken"))) {
                    String session = UUID.randomUUID().toString();
                    SESSIONS.put(session, account.key());
                    result.addProperty("Token", session);
                    result.addProperty("Status", 1);
                } else {
                    result.addProperty("Status", 2);
                }
                return result;
            }
            case "ResendPassword": {
                // No e-mail is sent. A known account with a password only has its address appended
                // to resets. An account made through a social sign-in has a null password, so it
                // gets status 2 like an unknown one.
                boolean known = account != null && account.password != null;
                if (known) {
                    resets.add(account.email);
                }
                result.addProperty("Status", known ? 1 : 2);
                return result;
            }
            default:
                break;
        }
        Account signedIn = token == null || !SESSIONS.containsKey(token) ? null : accounts.get(SESSIONS.get(token));
        if (signedIn == null) {
            return null;
        }
        switch (method) {
            case "GetProfileWithAddress":
                signedIn.profileInto(result);
                result.addProperty("Status", 1);
                return result;
            case "UpdateProfile":
                result.addProperty("Status", signedIn.update(request));
                return result;
            case "ChangePassword": {
                String current = text(request, "CurrentPassword");
                String wanted = text(request, "NewPassword");
                int status;
                if (signedIn.password == null || !signedIn.password.equals(current)) {
                    status = 2;
                } else if (wanted == null || wanted.length() < 6) {
                    status = 3;
                } else if (wanted.equals(current)) {
                    status = 4;
                } else {
                    signedIn.password = wanted;
                    status = 1;
                }
                result.addProperty("Status", status);
                return result;
            }
            default:
                return null;
        }
    }

    /**
     * facebook|google /login: the provider's person signs in (a first sign-in makes the account; an
     * e-mail already used by an account not linked to that person is a 409, to be linked with the
     * account's password). /link: the account's e-mail and password link the person to it.
     */
    private void social(HttpExchange exchange, String path, JsonObject body) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 3 || body == null || !(parts[2].equals("login") || parts[2].equals("link"))) {
            reply(exchange, 404, new Message("no such endpoint: " + path));
            return;
        }
        String provider = parts[1];
        // The token must match, as exact text, one listed for this provider in data/accounts.json.
        // Any other token gets a 401 here, whatever Facebook or Google would say of it.
        Person person = catalogue.person(provider, text(body, provider.equals("google") ? "idToken" : "accessToken"));
        if (person == null) {
            reply(exchange, 401, new Message("invalid " + provider + " token"));
            return;
        }
        int status = 200;
        AccountInfo info = null;
        synchronized (this) {
            Account linked = null;
            for (Account account : accounts.values()) {
                if (account.people.contains(provider + ":" + person.id)) {
                    linked = account;
                }
            }
            if (parts[2].equals("link")) {
                Account account = accounts.get(String.valueOf(text(body, "emailMyshopi")).toLowerCase(Locale.ROOT));
                if (account == null || account.password == null || !account.password.equals(text(body, "passwordMyshopi"))) {
                    status = 401;
                } else {
                    linked = account;
                }
            } else if (linked == null) {
                Account taken = accounts.get(person.email.toLowerCase(Locale.ROOT));
                if (taken != null) {
                    status = 409;
                } else {
                    linked = new Account(person.email, null, number(body, "zoneId"));
                    accounts.put(linked.key(), linked);
                }
            }
            if (status == 200) {
                linked.people.add(provider + ":" + person.id);
                if (linked.firstName.isEmpty()) {
                    linked.firstName = person.firstName;
                    linked.lastName = person.lastName;
                }
                info = new AccountInfo(linked.newDeviceToken(), linked.email);
            }
        }
        if (info == null) {
            reply(exchange, status, new Message(status == 409 ? "e-mail already used: link with the password" : "wrong e-mail or password"));
        } else {
            reply(exchange, 200, info);
        }
    }

    /** zipcodes/search: zip codes of the zone whose zip or city starts with the text; nearest: the closest one. */
    private void zipCodes(HttpExchange exchange, String path, JsonObject body) throws IOException {
        int zone = number(body, "ZoneID");
        JsonObject answer = new JsonObject();
        if (path.endsWith("/search")) {
            String text = normalized(text(body, "SearchText"));
            int limit = body != null && body.has("NumberOfResults") ? body.get("NumberOfResults").getAsInt() : 20;
            List<ZipCode> found = new ArrayList<>();
            for (ZipCode zip : catalogue.zipCodes) {
                if (zip.ZoneID == zone && found.size() < limit && !text.isEmpty()
                        && (zip.Zip.startsWith(text) || normalized(zip.Name).startsWith(text))) {
                    found.add(zip);
                }
            }
            answer.add("Zipcodes", GSON.toJsonTree(found));
        } else {
            JsonObject at = body == null ? null : body.getAsJsonObject("GeoCoordinate");
            ZipCode nearest = null;
            double best = Double.MAX_VALUE;
            for (ZipCode zip : catalogue.zipCodes) {
                double distance = at == null ? 0 : Math.hypot(zip.GeoCoordinate.Latitude - at.get("Latitude").getAsDouble(),
                        (zip.GeoCoordinate.Longitude - at.get("Longitude").getAsDouble()) * Math.cos(Math.toRadians(zip.GeoCoordinate.Latitude)));
                if (zip.ZoneID == zone && at != null && distance < best) {
                    best = distance;
                    nearest = zip;
                }
            }
            if (nearest == null) {
                reply(exchange, 404, new Message("no zip code near there"));
                return;
            }
            answer.add("ZipCode", GSON.toJsonTree(nearest));
        }
        reply(exchange, 200, answer);
    }

    private static String normalized(String text) {
        return text == null ? "" : java.text.Normalizer.normalize(text.trim(), java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static final class Account {
        final String email;
        String password;
        final int zoneId;
        final List<String> deviceTokens = new ArrayList<>();
        /** Social people linked, as "provider:id". */
        final List<String> people = new ArrayList<>();
        final String cguAccepted = "/Date(" + System.currentTimeMillis() + ")/";
        String firstName = "";
        String lastName = "";
        String gender = "";
        String birthdate = "";
        String iban = "";
        String mobile = "";
        String clubNestle = "false";
        JsonObject address;

        Account(String email, String password, int zoneId) {
            this.email = email;
            this.password = password;
            this.zoneId = zoneId;
        }

        String key() {
            return email.toLowerCase(Locale.ROOT);
        }

        String newDeviceToken() {
            String token = UUID.randomUUID().toString();
            deviceTokens.add(token);
            return token;
        }

        /** The profile in the shape AccountDataAccess.getProfil reads: every field a text. */
        void profileInto(JsonObject result) {
            result.addProperty("UserName", email);
            result.addProperty("FirstName", firstName);
            result.addProperty("LastName", lastName);
            result.addProperty("Gender", gender);
            result.addProperty("Birthdate", birthdate);
            result.addProperty("IBAN", iban);
            result.addProperty("MobilePhoneNumber", mobile);
            result.addProperty("CGUAcceptedDatetime", cguAccepted);
            result.addProperty("HasLocalAccount", String.valueOf(password != null));
            result.addProperty("IsClubNestleMember", clubNestle);
            if (address != null) {
                result.add("Address", address);
            }
        }

        /** UpdateProfile's status: 1 saved, 3 another zone, 4 a birth date not in the past, 6 an IBAN that fails its check. */
        int update(JsonObject request) {
            if (number(request, "ZoneID") != zoneId) {
                return 3;
            }
            String birth = text(request, "Birthdate");
            Matcher date = birth == null ? null : JSON_DATE.matcher(birth);
            if (birth != null && (!date.matches() || Long.parseLong(date.group(1)) > System.currentTimeMillis())) {
                return 4;
            }
            String newIban = text(request, "IBAN");
            if (newIban != null && !newIban.isEmpty() && !ibanValid(newIban)) {
                return 6;
            }
            firstName = kept(firstName, text(request, "FirstName"));
            lastName = kept(lastName, text(request, "LastName"));
            gender = kept(gender, text(request, "Gender"));
            iban = kept(iban, newIban);
            clubNestle = kept(clubNestle, text(request, "IsClubNestleMember"));
            if (birth != null) {
                birthdate = birth;
            }
            mobile = kept(mobile, text(request, "MobilePhoneNumber"));
            JsonObject given = request.has("Address") ? request.getAsJsonObject("Address") : new JsonObject();
            JsonObject had = address;
            address = new JsonObject();
            for (String field : new String[] {"Zip", "City", "Address1", "Address2"}) {
                address.addProperty(field, kept(orEmpty(text(had, field)), text(given, field)));
            }
            return 1;
        }

        private static String orEmpty(String text) {
            return text == null ? "" : text;
        }

        /** A field a request leaves out or sends empty keeps the value it had. */
        private static String kept(String had, String given) {
            return given == null || given.isEmpty() ? had : given;
        }

        /** ISO 13616: letters to numbers after moving the first four characters to the end, mod 97 is 1. */
        static boolean ibanValid(String iban) {
            String compact = iban.replace(" ", "").toUpperCase(Locale.ROOT);
            if (!compact.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")) {
                return false;
            }
            String moved = compact.substring(4) + compact.substring(0, 4);
            int remainder = 0;
            for (char c : moved.toCharArray()) {
                int value = Character.isDigit(c) ? c - '0' : c - 'A' + 10;
                remainder = (value > 9 ? remainder * 100 + value : remainder * 10 + value) % 97;
            }
            return remainder == 1;
        }
    }

    /** The body SocialAuthWebClient reads (api.AccountInfo). */
    static final class AccountInfo {
        final String deviceToken;
        final String username;

        AccountInfo(String deviceToken, String username) {
            this.deviceToken = deviceToken;
            this.username = username;
        }
    }

    /** A person as Facebook or Google would describe the bearer of a token. */
    static final class Person {
        String provider;
        String token;
        String id;
        String email;
        String firstName;
        String lastName;
    }

    /** A zip code in the shape of the app's leaflets.common.models.ZipCode, with its zone. */
    static final class ZipCode {
        String ZipCodeID;
        String Zip;
        String Name;
        Coordinate GeoCoordinate;
        int ZoneID;
    }

    static final class Coordinate {
        double Latitude;
        double Longitude;
    }

    static final class Catalogue {
        List<Person> people;
        List<ZipCode> zipCodes;

        Person person(String provider, String token) {
            for (Person person : people) {
                if (person.provider.equals(provider) && person.token.equals(token)) {
                    return person;
                }
            }
            return null;
        }
    }
}
