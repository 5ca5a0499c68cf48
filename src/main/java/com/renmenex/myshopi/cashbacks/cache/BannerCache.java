/*
 * Keeps one process-wide, lazily loaded copy of the stored banners, held as a list and an id index
 * that must stay in step. updateBanners merges a fresh web list into it: known banners are updated
 * in place and saved, new ones are added and saved, and those missing from the list are removed
 * and deleted. getVisibleBanners filters that same list for display. The public methods are static
 * synchronized on the class, so they exclude one another, and each loads from storage first if
 * nothing is loaded yet.
 */
package com.renmenex.myshopi.cashbacks.cache;

import com.renmenex.myshopi.cashbacks.dataaccess.BannersDataAccess;
import com.renmenex.myshopi.cashbacks.models.Banner;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BannerCache {

    private static ArrayList<Banner> banners;
    private static HashMap<UUID, Banner> bannersById;

    /**
     * Existing Banner objects are edited rather than replaced, so references already handed out by
     * getBanner or getVisibleBanners see the new values.
     */
    public static synchronized void updateBanners(ArrayList<Banner> azureBanners) {

        ensureLoaded();

        // Remember to remove banners that are not in the list anymore
        HashMap<UUID, Banner> azureBannersById = new HashMap<>();

        for (Banner banner : azureBanners) {

            // Mark the banner as not to be removed
            azureBannersById.put(banner.id, banner);

            // Modify banners that exist, and insert those that don't
            Banner existingBanner = getBanner(banner.id);
            if(existingBanner == null) {
                banners.add(banner);
                bannersById.put(banner.id, banner);
                banner.save();
            } else {
                existingBanner.startDate = banner.startDate;
                existingBanner.endDate = banner.endDate;
                existingBanner.target = banner.target;
                existingBanner.club = banner.club;
                existingBanner.position = banner.position;
                existingBanner.linkType = banner.linkType;
                existingBanner.link = banner.link;
                existingBanner.name = banner.name;
                // If image has changed, delete local copy and set creativeUrl
                if(existingBanner.localPath != null && !existingBanner.creativeUrl.equals(banner.creativeUrl)) {
                    // Only a banner that already had a downloaded file loses it; one without a
                    // localPath just takes the new creativeUrl.
                    FileUtils.deleteFile(existingBanner.localPath);
                    existingBanner.localPath = null;
                }
                existingBanner.creativeUrl = banner.creativeUrl;
                existingBanner.save();
            }
        }

        // Walks backwards so that removing index i does not shift entries not yet visited.
        for (int i = banners.size() - 1; i >= 0; i--) {
            Banner banner = banners.get(i);
            if(azureBannersById.get(banner.id) == null) {
                banners.remove(i);
                bannersById.remove(banner.id);
                banner.delete();
            }
        }
    }

    public static synchronized ArrayList<Banner> getVisibleBanners(List<Banner.BannerTarget> targets) {

        ensureLoaded();

        ArrayList<Banner> filteredBanners = new ArrayList<>();
        // A banner passes when its target is one of those requested, its endDate is not before the
        // instant given by startOfDay(), and, for Club targets, a club is set; the order then
        // comes from Banner's own compareTo.
        for (Banner banner : banners)
            if(targets.contains(banner.target) &&
                    DateFormatUtils.startOfDay().getTimeInMillis() <= banner.endDate.getTimeInMillis() &&
                    (banner.target != Banner.BannerTarget.Club || banner.club != null)) {
                filteredBanners.add(banner);
            }
        Collections.sort(filteredBanners);

        return filteredBanners;
    }

    public static synchronized Banner getBanner(UUID id){
        ensureLoaded();
        return bannersById.get(id);
    }

    private static synchronized void ensureLoaded() {

        // If banners is null, or if bannersById is null, load them
        if(banners == null || bannersById == null) {
            banners = BannersDataAccess.getBanners();
            bannersById = new HashMap<>();
            for (Banner banner : banners)
                bannersById.put(banner.id, banner);
        }
    }
}
