/*
 * Keeps all share requests in memory as a static list plus a map keyed by shareTokenId, filled
 * from ShareRequestDataAccess on first use. Every public method calls loadRequests first. Add and
 * remove update both structures together, so lookups by id stay in step with the list.
 */
package com.renmenex.myshopi.share.cache;

import com.renmenex.myshopi.share.dataaccess.ShareRequestDataAccess;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.share.models.ShareRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class ShareRequestCache {

    private static ArrayList<ShareRequest> requests = null;
    private static HashMap<UUID, ShareRequest> requestsById = null;

    /**
     * Retrieve the list of share requests
     */
    public static ArrayList<ShareRequest> getRequests() {
        loadRequests();

        // This is the cached list itself, not a copy, so changes made through it skip
        // requestsById.
        return requests;
    }

    /**
     * Retrieve the list of requests that haven't been processed yet
     */
    public static ArrayList<ShareRequest> getPendingRequests() {
        loadRequests();

        ArrayList<ShareRequest> pendingRequests = new ArrayList<>();
        for (ShareRequest request : requests) {
            if (request.status.equals(Share.ShareStatus.Pending)) {
                pendingRequests.add(request);
            }
        }

        return pendingRequests;
    }

    /**
     * Add a request to the list
     */
    public static void addRequest(ShareRequest request) {
        loadRequests();

        // A request that is equal to one already in the list is not added again, but the map entry
        // for its token is replaced either way.
        if (!requests.contains(request)) {
            requests.add(request);
        }

        requestsById.put(request.shareTokenId, request);

    }


    /**
     * Remove a request from the list
     */
    public static void removeRequest(ShareRequest request) {
        loadRequests();

        requests.remove(request);

        requestsById.remove(request.shareTokenId);
    }

    /**
     * Find a request by its id
     */
    public static ShareRequest getRequest(UUID requestId) {
        loadRequests();

        return requestsById.get(requestId);
    }


    /**
     * Load the list of requests
     */
    private static void loadRequests() {
        // Reloads if either structure is null. When two loaded requests share a token, the later
        // one wins in the map.
        if (requests == null || requestsById == null) {
            requests = ShareRequestDataAccess.getShareRequests();
            requestsById = new HashMap<>();

            for (ShareRequest request : requests) {
                requestsById.put(request.shareTokenId, request);
            }
        }
    }
}
