/*
 * Club specification model whose boolean or label type is stored as an integer code and which
 * orders by position. save and delete hand off to ClubSpecificationsDataAccess through
 * ThreadHelper.
 */
package com.renmenex.myshopi.cashbacks.models;

import com.renmenex.myshopi.cashbacks.cache.ClubSpecificationCache;
import com.renmenex.myshopi.cashbacks.dataaccess.ClubSpecificationsDataAccess;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;

import java.util.UUID;

public class ClubSpecification implements Comparable {

    public enum SpecificationType {
        BOOLEAN(1),
        LABEL(2);

        public int code;
        SpecificationType(int code) {
            this.code = code;
        }
        /**
         * Codes start at 1: fromCode(1) gives BOOLEAN, fromCode(2) gives LABEL, and 0 or any other
         * value gives null.
         */
        public static SpecificationType fromCode(int code) {
            SpecificationType type = null;
            int i = 0;
            SpecificationType[] values = values();
            int length = values.length;
            while (i < length) {
                SpecificationType value = values[i];
                if (value.code == code) {
                    type = value;
                    break;
                }
                i++;
            }
            return type;
        }
    }

    public UUID id;
    public UUID clubId;
    public SpecificationType type;
    public int position;
    public String label;
    public boolean isEnabled;

    /**
     * The cast throws ClassCastException for anything that is not a ClubSpecification.
     */
    @Override
    public int compareTo(Object obj) { return comparePosition((ClubSpecification)obj); }


    public ClubSpecification(UUID id, UUID clubId, String label, SpecificationType type, boolean isEnabled, int position) {
        this.id = id;
        this.clubId = clubId;
        this.label = label;
        this.type = type;
        this.isEnabled = isEnabled;
        this.position = position;
    }

    public void save() {
        ThreadHelper.invokeStaticWithArg(ClubSpecificationsDataAccess.class, "upsert", this);
    }

    public void delete() {
        // Removed from the cache first, so it leaves the cached set before the row delete is
        // handed off.
        ClubSpecificationCache.removeSpecification(this);
        ThreadHelper.invokeStaticWithArg(ClubSpecificationsDataAccess.class, "delete", this);
    }

    /**
     * Sorts in ascending position order; Club's constructor uses this when it sorts its
     * specification list.
     */
    public int comparePosition(ClubSpecification anotherSpecification) { return Integer.compare(this.position, anotherSpecification.position); }
}
