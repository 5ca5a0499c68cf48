/*
 * Banner model whose target and link type are stored as integer codes and turned back into enums
 * by a linear search. Banners order by position. save and delete pass the object to
 * BannersDataAccess by method name through ThreadHelper.
 */
package com.renmenex.myshopi.cashbacks.models;

import com.renmenex.myshopi.cashbacks.dataaccess.BannersDataAccess;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;

import java.util.Calendar;
import java.util.UUID;

public class Banner implements Comparable {
    public enum BannerTarget {
        Club(0),
        Cashback(1),
        Advertising(2);

        public int code;
        BannerTarget(int code) {
            this.code = code;
        }
        /**
         * Returns the constant whose code matches, or null for an unknown code: fromCode(2) gives
         * Advertising and fromCode(3) gives null.
         */
        public static BannerTarget fromCode(int code) {
            BannerTarget bannerClass = null;
            int i = 0;
            BannerTarget[] values = values();
            int length = values.length;
            while (i < length) {
                BannerTarget value = values[i];
                if (value.code == code) {
                    bannerClass = value;
                    break;
                }
                i++;
            }
            return bannerClass;
        }
    }

    public enum BannerLinkType {
        Url(0),
        Subscription(1);

        public int code;
        BannerLinkType(int code) {
            this.code = code;
        }

        /**
         * Same lookup as BannerTarget.fromCode: 1 gives Subscription, and anything other than 0 or
         * 1 gives null.
         */
        public static BannerLinkType fromCode(int code) {
            BannerLinkType linkType = null;
            int i = 0;
            BannerLinkType[] values = values();
            int length = values.length;
            while (i < length) {
                BannerLinkType value = values[i];
                if (value.code == code) {
                    linkType = value;
                    break;
                }
                i++;
            }
            return linkType;
        }
    }


    public UUID id;
    public Calendar startDate;
    public Calendar endDate;
    public BannerTarget target;
    public Club club;
    public int position;
    public BannerLinkType linkType;
    public String link;
    public String creativeUrl;
    public String name;
    public String localPath;

    /**
     * Raw Comparable, so comparing against anything that is not a Banner throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object obj) { return comparePosition((Banner)obj); }



    public Banner(UUID id, Calendar startDate, Calendar endDate, BannerTarget target, Club club, int position, BannerLinkType linkType, String link, String creativeUrl, String name, String localPath) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.target = target;
        this.club = club;
        this.position = position;
        this.linkType = linkType;
        this.link = link;
        this.creativeUrl = creativeUrl;
        this.name = name;
        this.localPath = localPath;

    }

    public void save() {
        ThreadHelper.invokeStaticWithArg(BannersDataAccess.class, "upsert", this);
    }

    /**
     * The file at localPath is deleted first, then the row removal is handed to
     * BannersDataAccess.delete.
     */
    public void delete() {
        FileUtils.deleteFile(this.localPath);
        ThreadHelper.invokeStaticWithArg(BannersDataAccess.class, "delete", this);
    }

    /**
     * Sorts in ascending position order: positions 1 and 3 give -1, so the first sorts ahead.
     * Integer.compare yields the sign without subtracting, so extreme positions cannot overflow.
     */
    public int comparePosition(Banner anotherBanner) { return Integer.compare(this.position, anotherBanner.position); }
}
