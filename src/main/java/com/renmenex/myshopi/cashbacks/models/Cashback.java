/*
 * Cashback offer model that holds offer text, EAN codes, validity dates, reward details and the
 * user's progress. Date checks against the start of today place each cashback in one of three
 * states: active, recently expired or archived. isEligible checks progress against the threshold,
 * or falls back to the cached CategoryCashback when the account has no device token. Setters and
 * save2/delete2 keep the database row, the repository and the matching CategoryCashback in step.
 */
package com.renmenex.myshopi.cashbacks.models;

import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.dataaccess.CashbacksDataAccess;
import com.renmenex.myshopi.cashbacks.partners.NestleCashbackChecker;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class Cashback implements Comparable {

    /**
     * count and bonus feed the eligibility and reward checks; total is not read in this class.
     */
    public static class Progress {
        public int count, bonus, total;

        public Progress(int count, int bonus, int total) {
            this.count = count;
            this.bonus = bonus;
            this.total = total;
        }
    }

    public UUID id;
    public String name;
    public String logoUrl;
    public String description;
    public String subtitle;
    public String offerText;
    public String title;
    public String termsUrl;
    public String termsText;
    public String conditions;
    public UUID categoryId;
    public ArrayList<String> eans;
    public String code;
    public Calendar startDate;
    public Calendar endDate;
    public float amount;
    public String unit;
    public Club club;
    public boolean isPriority;
    public int sortOrder;
    public boolean isStamped;
    public boolean isRecurring;
    public UUID clubId;
    public boolean isPromoted;
    public boolean isHidden;
    public Progress progress;

    public int threshold;
    public String reward;
    public String rewardCode;
    public boolean isStamp;
    public String rewardLabel;
    public String rewardUrl;
    public String rewardImage;
    public String rewardImageUrl;
    public String rewardUnit;

    public String brand;

    /**
     * Passes offerText into the shorter constructor's description slot, so it ends up in the
     * offerText field. It then sets the four text fields that constructor does not take.
     */
    public Cashback(UUID id, String name, String brand, String logoUrl, String offerText, String title, String termsUrl, String subtitle, String termsText, String description, int sortOrder, UUID categoryId, String code, ArrayList<String> eans, Calendar startDate, Calendar endDate, float amount, String unit, boolean isPriority, UUID clubId, boolean isStamped, boolean isPromoted, boolean isHidden, Progress progress, boolean isStamp, int threshold, String reward, String rewardCode, String conditions, String rewardLabel, String rewardUrl, String rewardImage, String rewardImageUrl, String rewardUnit, Club optionalClub, boolean isRecurring) {
        this(id, name, brand, logoUrl, offerText, termsUrl, termsText, sortOrder, categoryId, code, eans, startDate, endDate, amount, unit, isPriority, clubId, isStamped, isPromoted, isHidden, progress, isStamp, threshold, reward, rewardCode, rewardLabel, rewardUrl, rewardImage, rewardImageUrl, rewardUnit, optionalClub, isRecurring);
        this.subtitle = subtitle;
        this.description = description;
        this.title = title;
        this.conditions = conditions;
    }

    /**
     * The description parameter is stored in offerText; description, subtitle, title and
     * conditions stay null here. A null eans list becomes empty so hasEan can always iterate.
     */
    public Cashback(UUID id, String name, String brand, String logoUrl, String description, String termsUrl, String termsText, int sortOrder, UUID categoryId, String code, ArrayList<String> eans, Calendar startDate, Calendar endDate, float amount, String unit, boolean isPriority, UUID clubId, boolean isStamped, boolean isPromoted, boolean isHidden, Progress progress, boolean isStamp, int threshold, String reward, String rewardCode, String rewardLabel, String rewardUrl, String rewardImage, String rewardImageUrl, String rewardUnit, Club optionalClub, boolean isRecurring) {
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
        this.brand = brand;
        this.offerText = description;
        this.termsUrl = termsUrl;
        this.termsText = termsText;
        this.categoryId = categoryId;
        this.eans = eans == null ? new ArrayList<>() : eans;
        this.code = code;
        this.startDate = startDate;
        this.endDate = endDate;
        this.amount = amount;
        this.unit = unit;
        this.sortOrder = sortOrder;
        this.isPriority = isPriority;
        this.isStamped = isStamped;
        this.clubId = clubId;
        this.isPromoted = isPromoted;
        this.isHidden = isHidden;
        this.progress = progress;
        this.isStamp = isStamp;
        this.threshold = threshold;
        this.reward = reward;
        this.rewardCode = rewardCode;
        this.rewardLabel = rewardLabel;
        this.rewardUrl = rewardUrl;
        this.rewardImage = rewardImage;
        this.rewardImageUrl = rewardImageUrl;
        this.rewardUnit = rewardUnit;
        // The club is chosen after most fields are set because the checker receives this object;
        // isRecurring is still false at that point. A matching cashback always gets the shared
        // nestleClub and ignores optionalClub.
        if (NestleCashbackChecker.isNestleCashback(this))
            club = NestleCashbackChecker.nestleClub;
        else
            this.club = optionalClub;
        this.isRecurring = isRecurring;
    }

    /**
     * ean must be non-null. A stored "0123" matches both "0123" and "123", but a stored "123" does
     * not match "0123".
     */
    public boolean hasEan(String ean) {
        for (String e : eans) {
            // Test both the provided EAN and the 0-prefixed EAN
            if (ean.equals(e) || ("0" + ean).equals(e))
                return true;
        }
        return  false;
    }

    /**
     * Null or empty input is ignored without saving; any other value is saved at once through
     * save2. The next three setters follow the same rule.
     */
    public void setTitle(String title) {
        if (StringUtils.isNotEmpty(title)) {
            this.title = title;
            save2();
        }
    }

    public void setDescription(String description) {
        if (StringUtils.isNotEmpty(description)) {
            this.description = description;
            save2();
        }
    }

    public void setSubtitle(String subtitle) {
        if (StringUtils.isNotEmpty(subtitle)) {
            this.subtitle = subtitle;
            save2();
        }
    }

    public void setConditions(String conditions) {
        if (StringUtils.isNotEmpty(conditions)) {
            this.conditions = conditions;
            save2();
        }
    }

    /**
     * Compares against the start of today, so a cashback ending at any time today still counts as
     * active. It turns inactive at midnight the next day.
     */
    public boolean isActive() {
        return DateFormatUtils.startOfDay().getTimeInMillis() <= endDate.getTimeInMillis();
    }

    // 518400000 ms = 6 days after the end date
    public boolean isRecentlyExpired() {
        // With an end date of day D at midnight, this is true from the start of D+1 through D+5.
        // At the start of D+6 the sum equals startOfDay and isArchived takes over.
        return !isActive() && DateFormatUtils.startOfDay().getTimeInMillis() < endDate.getTimeInMillis() + 518400000L;
    }

    /**
     * Together with isActive and isRecentlyExpired, this puts each cashback in exactly one of the
     * three states.
     */
    public boolean isArchived() {
        return DateFormatUtils.startOfDay().getTimeInMillis() >= endDate.getTimeInMillis() + 518400000L;
    }

    /**
     * With a device token, progress must be non-null. A stamp cashback then needs bonus of at
     * least threshold (threshold 3 with bonus 2 is not eligible), and any other cashback needs
     * count plus bonus above zero. Without a token, the cached CategoryCashback's rewarded flag
     * decides.
     */
    public boolean isEligible() {
        boolean isEligible = true;
        if (isStamp) {
            if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
                if (progress.bonus < threshold)
                    isEligible = false;
            } else
                isEligible = CategoryCashbackCache.findCategoryCashback(this).rewarded;
        } else {
            if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
                if (progress.bonus + progress.count <= 0)
                    isEligible = false;
            } else
                isEligible = CategoryCashbackCache.findCategoryCashback(this).rewarded;
        }

        return isEligible;
    }

    @Override
    public int compareTo(Object obj) { return comparePriority((Cashback)obj); }

    /**
     * Saves through CashbacksDataAccess.save, then saves the matching CategoryCashback from the
     * cache.
     */
    public void save2() {
        ThreadHelper.invokeStaticWithArg(CashbacksDataAccess.class, "save", this);
        CategoryCashbackCache.findCategoryCashback(this).save();
    }

    /**
     * Removes the row, then the repository entry, then the cached CategoryCashback.
     */
    public void delete2() {
        ThreadHelper.invokeStaticWithArg(CashbacksDataAccess.class, "delete", this);
        App.getInstance().getAppComponent().cashbackRepository().removeCashback(this);
        CategoryCashbackCache.findCategoryCashback(this).delete();
    }

    public int comparePriority(Cashback anotherCashback) {
        // Ascending order: priority first, then by sort order, then recently expired, then eligible last
        int sortOrder = isEligible() ? 2147483627 : isRecentlyExpired() ? 2147483617 : isPriority ? 0 : this.sortOrder;
        int anotherSortOrder = anotherCashback.isEligible() ? 2147483627 : anotherCashback.isRecentlyExpired() ? 2147483617 : anotherCashback.isPriority ? 0 : anotherCashback.sortOrder;
        return Integer.compare(sortOrder, anotherSortOrder);
    }

}
