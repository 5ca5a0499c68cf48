/*
 * Club model ordered by position, with its specifications sorted by their own position when it is
 * built. save and delete hand the work to ClubsDataAccess through ThreadHelper, and delete also
 * removes each specification.
 */
package com.renmenex.myshopi.cashbacks.models;

import com.renmenex.myshopi.cashbacks.dataaccess.ClubsDataAccess;
import com.renmenex.myshopi.cashbacks.partners.NestleCashbackChecker;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class Club implements Comparable {
    public UUID id;
    public String name;
    public int position;
    public String logoUrl;
    public String imageUrl;
    public String description;
    public boolean isMain;
    public boolean isPromoted;
    public boolean isNew;
    public boolean isHidden;
    public boolean isActive;
    public boolean isFeatured;
    public boolean isDefault;
    public String termsText;
    public String termsUrl;
    public ArrayList<String> tags;
    public ArrayList<ClubSpecification> specifications;

    /**
     * Raw Comparable; the cast throws ClassCastException for anything that is not a Club.
     */
    @Override
    public int compareTo(Object obj) { return comparePosition((Club)obj); }



    public Club(UUID id, String name, int position, String logoUrl, String imageUrl, boolean isMain, boolean isPromoted, boolean isNew, boolean isHidden, boolean isActive, boolean isFeatured, boolean isDefault, String termsText, String termsUrl, String description, ArrayList<String> tags, ArrayList<ClubSpecification> specifications) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.logoUrl = logoUrl;
        this.imageUrl = imageUrl;
        this.isMain = isMain;
        this.isPromoted = isPromoted;
        this.isNew = isNew;
        this.isHidden = isHidden;
        this.isActive = isActive;
        this.isFeatured = isFeatured;
        this.isDefault = isDefault;
        this.termsText = termsText;
        this.termsUrl = termsUrl;
        this.description = description;
        this.tags = tags;
        this.specifications = specifications;
        // A null specification list stays null and unsorted. Sorting uses
        // ClubSpecification.compareTo, which leaves the list in ascending position.
        if (this.specifications != null)
            Collections.sort(this.specifications);
    }

    public void save() {
        // Compared by identity, so the shared nestleClub instance is never written.
        if (this != NestleCashbackChecker.nestleClub)
            ThreadHelper.invokeStaticWithArg(ClubsDataAccess.class, "upsert", this);
    }

    /**
     * specifications must be non-null here, since the loop iterates it without a check.
     */
    public void delete() {
        ThreadHelper.invokeStaticWithArg(ClubsDataAccess.class, "delete", this);
        for (ClubSpecification specification : this.specifications)
            specification.delete();
    }

    /**
     * Sorts in ascending position order; Integer.compare avoids the overflow a subtraction could
     * hit.
     */
    public int comparePosition(Club anotherClub) { return Integer.compare(this.position, anotherClub.position); }
}
