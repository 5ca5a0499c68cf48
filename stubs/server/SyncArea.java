package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The synchronisation API under SynchroURL (…/sync/), as the app's SyncManager, ApplyChanges,
 * CanGetChanges, GetChanges and ImageUploader call it. Each account (the user name behind the
 * "token" header) keeps its user scope (list positions, categories, category infos, loyalty
 * cards, share requests); shopping lists are scopes of their own, seen by their owner and by the
 * members whose share is accepted. Every stored change takes the next server revision; getchanges
 * hands a device what changed after the revision it sent back ("Revisions"), so a change applied
 * by one device is what another device of the account (or a member of the list) gets.
 * An object is merged field by field: only the names in its "Properties" are taken.
 * The token is a session that the account area's DeviceLogin gave (AccountArea.SESSIONS).
 */
final class SyncArea extends Area {
    private static final Gson NULLS = new GsonBuilder().serializeNulls().create();
    /** The user scope's arrays: request/response name and the id field of their objects. */
    private static final String[][] USER_ARRAYS = {
        {"UserListsInfos", "ListID"}, {"UserCategories", "CategoryID"}, {"UserCategoriesInfos", "CategoryID"},
        {"UserLoyaltyCards", "UserLoyaltyCardID"}, {"UserShareRequests", "ShareTokenID"}};

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, ListScope> lists = new LinkedHashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    private long revision;

    @Override String[] paths() {
        return new String[] {"/sync/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.equals("/sync/")) {
            // the app's reachability check (ConnectionInfo.loadSyncFlag)
            reply(exchange, 200, new Message("sync"));
            return;
        }
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/sync/images/")) {
            byte[] image;
            synchronized (this) {
                image = images.get(path.substring("/sync/images/".length()));
            }
            if (image == null) {
                reply(exchange, 404, new Message("no such image"));
            } else {
                send(exchange, "image/jpeg", image);
            }
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, new Message("POST only"));
            return;
        }
        Account account;
        synchronized (this) {
            String token = exchange.getRequestHeaders().getFirst("token");
            String user = token == null ? null : AccountArea.SESSIONS.get(token);
            account = user == null ? null : account(user);
        }
        if (account == null) {
            reply(exchange, 401, new Message("invalid token"));
        } else if (path.equals("/sync/images/upload")) {
            upload(exchange);
        } else if (path.equals("/sync/api/v1/applychanges")) {
            send(exchange, applyChanges(account, read(exchange)));
        } else if (path.equals("/sync/api/v1/cangetchanges")) {
            send(exchange, canGetChanges(account, read(exchange)));
        } else if (path.equals("/sync/api/v1/getchanges")) {
            send(exchange, getChanges(account, read(exchange)));
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    private synchronized JsonObject applyChanges(Account account, JsonObject request) {
        long rev = ++revision;
        JsonArray scopes = array(request, "ShoppingListScopes");
        for (JsonElement element : scopes) {
            JsonObject scope = element.getAsJsonObject();
            String listId = text(scope, "ListID");
            ListScope list = lists.get(listId);
            if (list == null && scope.has("List")) {
                list = new ListScope(listId, account.user);
                lists.put(listId, list);
            }
            if (list == null || !list.canEdit(account.user)) {
                continue;
            }
            if (scope.has("List") && list.owner.equals(account.user)) {
                list.list.merge(scope.getAsJsonObject("List"), rev);
            }
            for (JsonElement item : array(scope, "ListItems")) {
                stored(list.items, text(item.getAsJsonObject(), "ListItemID")).merge(item.getAsJsonObject(), rev);
            }
            for (JsonElement share : array(scope, "ListShares")) {
                if (list.owner.equals(account.user)) {
                    applyShare(list, share.getAsJsonObject(), rev);
                }
            }
        }
        JsonObject userScope = request.has("UserScopes") ? request.getAsJsonObject("UserScopes") : new JsonObject();
        for (String[] kind : USER_ARRAYS) {
            for (JsonElement element : array(userScope, kind[0])) {
                JsonObject change = element.getAsJsonObject();
                if (kind[0].equals("UserShareRequests")) {
                    answerShareRequest(account, change, rev);
                } else {
                    Stored stored = stored(account.scope(kind[0]), text(change, kind[1]));
                    stored.merge(change, rev);
                    stored.fields.add(kind[1], change.get(kind[1]));
                }
            }
        }
        String syncId = UUID.randomUUID().toString();
        account.syncIds.add(syncId);
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("SyncID", syncId);
        return answer;
    }

    /** The owner's share of a list: the invited account gets (or loses) its share request. */
    private void applyShare(ListScope list, JsonObject change, long rev) {
        String shareId = text(change, "ListShareID");
        Stored share = stored(list.shares, shareId);
        share.merge(change, rev);
        String member = text(share.fields, "Email");
        if (member == null) {
            return;
        }
        member = member.toLowerCase(Locale.ROOT);
        Stored request = stored(account(member).scope("UserShareRequests"), shareId);
        JsonObject invitation = new JsonObject();
        JsonArray properties = new JsonArray();
        invitation.add("Properties", properties);
        for (String name : new String[] {"ShareTokenID", "OwnerUserName", "OwnerUserFriendlyName", "ListName", "ShareStatus", "IsTombstoned"}) {
            properties.add(name);
        }
        invitation.addProperty("ShareTokenID", shareId);
        invitation.addProperty("OwnerUserName", list.owner);
        invitation.addProperty("OwnerUserFriendlyName", list.owner.replaceAll("@.*", ""));
        invitation.add("ListName", list.list.fields.get("Name"));
        invitation.add("ShareStatus", share.fields.get("ShareStatus"));
        invitation.addProperty("IsTombstoned", share.tombstoned());
        request.merge(invitation, rev);
        list.access(member, !share.tombstoned() && status(share) == 2, rev);
    }

    /** The member's answer to a share request: the owner's share takes its status. */
    private void answerShareRequest(Account member, JsonObject change, long rev) {
        String shareId = text(change, "ShareTokenID");
        Stored request = member.scope("UserShareRequests").get(shareId);
        if (request == null) {
            return;
        }
        request.merge(change, rev);
        for (ListScope list : lists.values()) {
            Stored share = list.shares.get(shareId);
            if (share != null && member.user.equals(text(share.fields, "Email").toLowerCase(Locale.ROOT))) {
                if (!request.tombstoned()) {
                    share.fields.add("ShareStatus", request.fields.get("ShareStatus"));
                    share.revision = rev;
                }
                list.access(member.user, !request.tombstoned() && status(request) == 2, rev);
            }
        }
    }

    /** Changes are applied as they arrive, so a known SyncID can always get its changes. */
    private synchronized JsonObject canGetChanges(Account account, JsonObject request) {
        JsonObject answer = new JsonObject();
        boolean known = account.syncIds.contains(text(request, "SyncID"));
        answer.addProperty("Success", known);
        answer.addProperty("CanGetChanges", known);
        return answer;
    }

    private synchronized JsonObject getChanges(Account account, JsonObject request) {
        long since = 0;
        for (JsonElement element : array(request, "Revisions")) {
            since = Math.max(since, element.getAsJsonObject().get("Revision").getAsLong());
        }
        JsonObject userScope = new JsonObject();
        for (String[] kind : USER_ARRAYS) {
            JsonArray changed = new JsonArray();
            for (Stored stored : account.scope(kind[0]).values()) {
                if (stored.revision > since) {
                    changed.add(stored.fields);
                }
            }
            userScope.add(kind[0], changed);
        }
        JsonArray scopes = new JsonArray();
        for (ListScope list : lists.values()) {
            Long granted = list.granted.get(account.user);
            boolean member = list.owner.equals(account.user) || granted != null && granted > 0;
            if (granted != null && granted < 0 && -granted > since) {
                scopes.add(list.revoked());
            } else if (member) {
                long from = granted != null && granted > since ? 0 : since;
                JsonObject scope = list.changesAfter(from, account.user);
                if (scope != null) {
                    scopes.add(scope);
                }
            }
        }
        JsonObject revisions = new JsonObject();
        revisions.addProperty("Scope", "Account");
        revisions.addProperty("Revision", revision);
        JsonArray revisionList = new JsonArray();
        revisionList.add(revisions);
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("UserScope", userScope);
        answer.add("ShoppingListScopes", scopes);
        answer.add("Revisions", revisionList);
        return answer;
    }

    /** A multipart image (its part "file"): kept in memory; the answer is the URL it is served under. */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] image = filePart(bytes(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", image != null && image.length > 0);
        if (image != null && image.length > 0) {
            String name = UUID.randomUUID() + ".jpg";
            synchronized (this) {
                images.put(name, image);
            }
            answer.addProperty("ImageUrl", "https://127.0.0.1/sync/images/" + name);
        }
        send(exchange, answer);
    }

    /** The bytes of the first part of a multipart/form-data body, or null. */
    static byte[] filePart(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + contentType.substring(at + "boundary=".length());
        int part = text.indexOf(delimiter);
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + delimiter, start);
        return end < 0 ? null : java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    private Account account(String user) {
        Account account = accounts.get(user);
        if (account == null) {
            account = new Account(user);
            accounts.put(user, account);
        }
        return account;
    }

    private static Stored stored(Map<String, Stored> scope, String id) {
        Stored stored = scope.get(id);
        if (stored == null) {
            stored = new Stored();
            scope.put(id, stored);
        }
        return stored;
    }

    private static int status(Stored stored) {
        JsonElement status = stored.fields.get("ShareStatus");
        return status == null || status.isJsonNull() ? 0 : status.getAsInt();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        JsonElement body = NULLS.fromJson(new String(bytes(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonElement.class);
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Like reply, but keeps null fields: the app reads every field it expects with getString. */
    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, "application/json; charset=utf-8", NULLS.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** One synchronised object: its merged fields and the revision of its last change. */
    static final class Stored {
        final JsonObject fields = new JsonObject();
        long revision;

        void merge(JsonObject change, long rev) {
            for (JsonElement name : array(change, "Properties")) {
                JsonElement value = change.get(name.getAsString());
                fields.add(name.getAsString(), value == null ? JsonNull.INSTANCE : value);
            }
            revision = rev;
        }

        boolean tombstoned() {
            JsonElement value = fields.get("IsTombstoned");
            return value != null && !value.isJsonNull() && value.getAsBoolean();
        }
    }

    static final class Account {
        final String user;
        final Map<String, Map<String, Stored>> scopes = new HashMap<>();
        final java.util.Set<String> syncIds = new java.util.HashSet<>();

        Account(String user) {
            this.user = user;
        }

        Map<String, Stored> scope(String name) {
            Map<String, Stored> scope = scopes.get(name);
            if (scope == null) {
                scope = new LinkedHashMap<>();
                scopes.put(name, scope);
            }
            return scope;
        }
    }

    /** A shopping list with its items and shares; members: revision granted (> 0) or revoked (< 0). */
    static final class ListScope {
        final String listId;
        final String owner;
        final Stored list = new Stored();
        final Map<String, Stored> items = new LinkedHashMap<>();
        final Map<String, Stored> shares = new LinkedHashMap<>();
        final Map<String, Long> granted = new HashMap<>();

        ListScope(String listId, String owner) {
            this.listId = listId;
            this.owner = owner;
        }

        boolean canEdit(String user) {
            Long rev = granted.get(user);
            return owner.equals(user) || rev != null && rev > 0;
        }

        void access(String member, boolean allowed, long rev) {
            Long current = granted.get(member);
            if (allowed && (current == null || current < 0)) {
                granted.put(member, rev);
            } else if (!allowed && current != null && current > 0) {
                granted.put(member, -rev);
            }
        }

        /** The list as this user sees it, with the items and shares changed after the revision. */
        JsonObject changesAfter(long since, String user) {
            JsonArray changedItems = new JsonArray();
            for (Stored item : items.values()) {
                if (item.revision > since) {
                    changedItems.add(item.fields);
                }
            }
            JsonArray changedShares = new JsonArray();
            for (Stored share : shares.values()) {
                if (share.revision > since) {
                    changedShares.add(share.fields);
                }
            }
            if (list.revision <= since && changedItems.size() == 0 && changedShares.size() == 0) {
                return null;
            }
            JsonObject fields = list.fields.deepCopy();
            for (String name : new String[] {"Name", "RetailerID", "ImageUrl"}) {
                if (!fields.has(name)) {
                    fields.add(name, JsonNull.INSTANCE);
                }
            }
            fields.addProperty("IsTombstoned", list.tombstoned());
            fields.addProperty("IsOwner", owner.equals(user));
            fields.addProperty("OwnerEmail", owner);
            JsonObject scope = new JsonObject();
            scope.addProperty("ListID", listId);
            scope.add("List", fields);
            scope.add("ListItems", changedItems);
            scope.add("ListShares", changedShares);
            return scope;
        }

        /** What a member whose share ended gets: the list gone. */
        JsonObject revoked() {
            JsonObject fields = new JsonObject();
            for (String name : new String[] {"Name", "RetailerID", "ImageUrl", "OwnerEmail"}) {
                fields.add(name, JsonNull.INSTANCE);
            }
            fields.add("IsOwner", new JsonPrimitive(false));
            fields.add("IsTombstoned", new JsonPrimitive(true));
            JsonObject scope = new JsonObject();
            scope.addProperty("ListID", listId);
            scope.add("List", fields);
            return scope;
        }
    }
}
