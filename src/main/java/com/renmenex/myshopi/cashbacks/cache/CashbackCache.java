/*
 * Holds the cashback promos for one instance as a list plus an id map, filled once from SQLite and
 * then merged with the web list by refresh. refresh updates known promos in place, adds new ones,
 * calls delete2 on those the web no longer returns, re-sorts and pushes the pending count to the
 * badge counter. Copy-returning getters filter the shared list for active or recently expired
 * promos, and cacheImages downloads missing images into local files. Most list work synchronizes
 * on the cashbacks list, while the one-time database load uses a separate lock object.
 */
package com.renmenex.myshopi.cashbacks.cache;

import android.content.Context;
import android.net.Uri;

import com.renmenex.myshopi.cashbacks.activities.CashbacksFragment;
import com.renmenex.myshopi.cashbacks.dataaccess.CashbacksDataAccess;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.network.ImageCache;
import com.renmenex.myshopi.helpers.upload.StreamUtils;
import com.renmenex.myshopi.utils.BadgeCounter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CashbackCache {
    private final Context context;
    private final BadgeCounter badgeCounter;

    private final List<Cashback> cashbacks;
    private final HashMap<UUID, Cashback> cashbacksById;

    /**
     * Guards only loadFromDatabase; the other synchronized blocks use the cashbacks list as their
     * monitor.
     */
    private final Object lock;

    /**
     * Set once the SQLite rows are in the list; nothing here sets it back to false.
     */
    private boolean loadedFromDatabase;

    public float amount;

    /**
     * The constructor already loads from SQLite, so a new cache is filled before its first
     * refresh.
     */
    public CashbackCache(Context context, BadgeCounter badgeCounter) {
        this.context = context;
        this.badgeCounter = badgeCounter;
        cashbacks = new ArrayList<>();
        cashbacksById = new HashMap<>();
        lock = new Object();
        loadFromDatabase();
    }

    public Cashback getCashback(UUID id) {
        synchronized (cashbacks) {
            return cashbacksById.get(id);
        }
    }

    /**
     * Returns the live list itself, so callers see later changes made by refresh and
     * removeCashback.
     */
    public List<Cashback> getCashbacks() {
        return cashbacks;
    }

    /**
     * Works on a copy so the shared list is untouched; walking backwards keeps indices valid while
     * inactive promos are removed, and the result is then sorted by Cashback's compareTo.
     */
    public List<Cashback> getActiveCashbacks() {
        List<Cashback> activePromos = new ArrayList<>();
        activePromos.addAll(getCashbacks());
        // Remove expired promos
        for (int i = activePromos.size() - 1; i >= 0; i--) {
            if (!activePromos.get(i).isActive())
                activePromos.remove(i);
        }
        Collections.sort(activePromos);
        return activePromos;
    }

    // Show active promos and those that expired recently
    public List<Cashback> getAvailableCashbacks() {
        List<Cashback> displayablePromos = new ArrayList<>();
        displayablePromos.addAll(getCashbacks());
        // Remove expired and missed promos
        for (int i = displayablePromos.size() - 1; i >= 0; i--) {
            if (!displayablePromos.get(i).isActive() && !displayablePromos.get(i).isRecentlyExpired())
                displayablePromos.remove(i);
        }
        Collections.sort(displayablePromos);
        return displayablePromos;
    }

    /**
     * Only the in-memory list and map change here; no delete call reaches storage.
     */
    public void removeCashback(Cashback cashback) {
        cashbacks.remove(cashback); // Will look for the "equals" function when removing
        cashbacksById.remove(cashback.id);
    }

    /**
     * Wall-clock time in milliseconds of the last refresh attempt that got past the state check;
     * reset() sets it to 0.
     */
    private long lastRefreshTime;
    /**
     * nothing means a fetch may start, inProgress marks a fetch under way, and done blocks fetches
     * until the 30-minute window has passed.
     */
    private enum RefreshState { nothing, inProgress, done }
    private RefreshState refreshState = RefreshState.nothing;

    public void refresh() {

        loadFromDatabase();  // Load from SQLite if we have to

        synchronized (cashbacks) { // Make it a synchronized operation

            // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes. After that a done state is
            // cleared so the web is fetched again.
            // The state is only changed under this monitor, so inProgress seen here was left by a
            // refresh that did not finish, and it is cleared as well.
            if (refreshState == RefreshState.inProgress || new Date().getTime() - lastRefreshTime > 1000 * 60 * 30)
                refreshState = RefreshState.nothing; // Force it to refresh if lastrefresh time was too long

            // No refresh in progress
            if(refreshState == RefreshState.nothing) {
                // The time is taken before the web call, so a failed fetch still counts as the
                // latest attempt; it is the state, set back to nothing below, that lets the next
                // call try again.
                lastRefreshTime = new Date().getTime();
                refreshState = RefreshState.inProgress;

                List<Cashback> azureCashbacks = CashbacksDataAccess.getAzurePromos();
                // A null result leaves every cached promo as it was; only a returned list, even an
                // empty one, drives updates and deletions.
                if(azureCashbacks != null) {

                    // Remember to remove promos that are not in the list anymore
                    HashMap<UUID, Cashback> azureCashbacksById = new HashMap<>();

                    // Modify or insert promos if they've been changed
                    for (Cashback cashback : azureCashbacks) {
                        // Mark the promo as not to be removed
                        azureCashbacksById.put(cashback.id, cashback);

                        // Modify promos that exist, and insert those that don't
                        Cashback existingCashback = getCashback(cashback.id);
                        // Known promos are edited in place so objects already handed out stay
                        // current, then written back with save2.
                        if(existingCashback != null) {
                            existingCashback.brand = cashback.brand;
                            existingCashback.name = cashback.name;
                            existingCashback.logoUrl = cashback.logoUrl;
                            existingCashback.code = cashback.code;
                            existingCashback.sortOrder = cashback.sortOrder;
                            existingCashback.eans = cashback.eans;
                            existingCashback.endDate = cashback.endDate;
                            existingCashback.amount = cashback.amount;
                            existingCashback.unit = cashback.unit;
                            existingCashback.categoryId = cashback.categoryId;
                            existingCashback.isPriority = cashback.isPriority;
                            existingCashback.startDate = cashback.startDate;
                            existingCashback.isStamped = cashback.isStamped;
                            existingCashback.isPromoted = cashback.isPromoted;
                            existingCashback.clubId = cashback.clubId;

                            // Cache fields associated to the promo, depending on what fields have been changed
                            copyPromoFields(existingCashback, cashback);

                            existingCashback.isHidden = cashback.isHidden;
                            // progress is copied field by field into the existing progress object,
                            // which must therefore be non-null.
                            existingCashback.progress.count = cashback.progress.count;
                            existingCashback.progress.bonus = cashback.progress.bonus;
                            existingCashback.progress.total = cashback.progress.total;
                            existingCashback.isStamp = cashback.isStamp;
                            existingCashback.reward = cashback.reward;
                            existingCashback.rewardLabel = cashback.rewardLabel;
                            existingCashback.threshold = cashback.threshold;
                            existingCashback.rewardUrl = cashback.rewardUrl;
                            existingCashback.rewardImage = cashback.rewardImage;
                            existingCashback.rewardImageUrl = cashback.rewardImageUrl;
                            existingCashback.rewardUnit = cashback.rewardUnit;
                            existingCashback.club = cashback.club;
                            existingCashback.isRecurring = cashback.isRecurring;

                            existingCashback.save2();
                        } else {
                            // A new promo goes into both the list and the map so getCashback finds
                            // it straight away.
                            cashbacks.add(cashback);
                            cashbacksById.put(cashback.id, cashback);
                            cashback.save2();
                        }
                    }

                    // Remove promos if they don't exist
                    for (int i = cashbacks.size() - 1; i >= 0; i--) {
                        // A promo whose id did not appear in the web response has delete2 called
                        // on it.
                        Cashback cashback = cashbacks.get(i);
                        if(azureCashbacksById.get(cashback.id) == null) {
                            cashback.delete2();
                        }
                    }

                    // Marks success so further calls within 30 minutes skip the web.
                    refreshState = RefreshState.done;
                }
                else
                    refreshState = RefreshState.nothing;

                // Sort promos and update badge
                Collections.sort(cashbacks);
                // Runs after both success and failure, so the badge reflects the current list
                // either way.
                updateBadge();
            }
        }
    }

    // Copies termsUrl, offerText, termsText and rewardCode from the web promo.
    // If one of these fields has changed, the local file derived from it is deleted,
    // so that it gets downloaded again.
    private void copyPromoFields(Cashback cashback, Cashback webCashback) {

        // A null local value always counts as changed; for example a new termsUrl deletes the file
        // whose path sits in subtitle and then clears subtitle.
        if (cashback.termsUrl == null || !cashback.termsUrl.equals(webCashback.termsUrl)) {
            cashback.termsUrl = webCashback.termsUrl;
            FileUtils.deleteFileIfExists(cashback.subtitle); // Local file is outdated
            cashback.subtitle = null;
        }

        if (cashback.offerText == null || !cashback.offerText.equals(webCashback.offerText)) {
            cashback.offerText = webCashback.offerText;
            FileUtils.deleteFileIfExists(cashback.title); // Local file is outdated
            cashback.title = null;
        }

        if (cashback.termsText == null || !cashback.termsText.equals(webCashback.termsText)) {
            cashback.termsText = webCashback.termsText;
            FileUtils.deleteFileIfExists(cashback.description); // Local file is outdated
            cashback.description = null;
        }

        if (cashback.rewardCode == null || !cashback.rewardCode.equals(webCashback.rewardCode)) {
            cashback.rewardCode = webCashback.rewardCode;
            FileUtils.deleteFileIfExists(cashback.conditions); // Local file is outdated
            cashback.conditions = null;
        }
    }

    private enum LoadState { notInProgress, inProgress }
    private LoadState loadState = LoadState.notInProgress;
    /**
     * Downloads the image at each promo's offerText URL when its title path is null or names no
     * existing file, and stores the saved file's path through setTitle. The loop holds the
     * cashbacks monitor, so refresh waits for all downloads, and a call made while loadState is
     * inProgress returns without downloading.
     */
    public void cacheImages() {
        if(loadState == LoadState.notInProgress) {
            loadState = LoadState.inProgress;
            synchronized (cashbacks) {
                for (Cashback cashback : cashbacks) {
                    boolean localTitleExists = cashback.title != null && new File(Uri.parse(cashback.title).getPath()).exists();
                    if(!localTitleExists) {
                        InputStream downloadStream = ImageCache.openUrlStream(cashback.offerText);
                        // When no stream opens, the title stays as it was and the next call tries
                        // that promo again.
                        if(downloadStream != null) {
                            try {
                                cashback.setTitle(FileUtils.saveStream(downloadStream, context).toString());
                            } finally {
                                // Closed in finally so the stream is released even when saving
                                // throws.
                                StreamUtils.closeQuietly(downloadStream);
                            }
                        }
                    }
                }
                loadState = LoadState.notInProgress;
            }
        }
    }

    /**
     * Counts active promos that are not eligible; with 5 active promos of which 2 are eligible,
     * the result is 3.
     */
    public int countPending() {
        int pendingCount = 0;
        for (Cashback cashback : getActiveCashbacks()) {
            if (!cashback.isEligible())
                pendingCount++;
        }
        return pendingCount;
    }

    private void updateBadge() {
        badgeCounter.update(countPending());
    }

    /**
     * A zero lastRefreshTime makes now minus it exceed 30 minutes, so the next refresh fetches
     * from the web even right after a success.
     */
    public void reset() {
        CashbacksFragment.needsLoad = true;
        lastRefreshTime = 0;
        amount = 0;
    }

    /**
     * Reads SQLite only on the first call per instance; needsSort records whether this call did
     * the load, so later calls neither reload nor re-sort.
     */
    public void loadFromDatabase() {
        synchronized (lock) {
            boolean needsSort = !loadedFromDatabase;
            if(!loadedFromDatabase) {
                cashbacks.addAll(CashbacksDataAccess.getSQLitePromos());
                for (Cashback cashback : cashbacks)
                    cashbacksById.put(cashback.id, cashback);
                loadedFromDatabase = true;
            }
            if(needsSort)
                Collections.sort(cashbacks);
        }
    }
}
