/*
 * Keeps one process-wide, lazily loaded set of clubs as a list and an id index, always including
 * the partner club constant from the checker class. updateClubs merges a web list into it: known
 * clubs are updated in place and saved, new ones are added and saved, and clubs missing from the
 * list are removed and deleted. Every method is static synchronized on the class.
 */
package com.renmenex.myshopi.cashbacks.cache;

import com.renmenex.myshopi.cashbacks.dataaccess.ClubsDataAccess;
import com.renmenex.myshopi.cashbacks.models.Club;
import com.renmenex.myshopi.cashbacks.partners.NestleCashbackChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class ClubCache {

    private static ArrayList<Club> clubs;
    private static HashMap<UUID, Club> clubsById;

    public static synchronized void updateClubs(ArrayList<Club> azureClubs) {

        ensureLoaded();

        // Add the partner club
        azureClubs.add(NestleCashbackChecker.nestleClub);

        // Remember to remove clubs that are not in the list anymore
        HashMap<UUID, Club> azureclubsById = new HashMap<>();

        for (Club club : azureClubs) {

            // Mark the club as not to be removed
            azureclubsById.put(club.id, club);

            // Update clubs that exist, and insert those that don't
            Club existingClub = getClub(club.id);
            // Updating in place keeps Club objects already returned by getClub current.
            if (existingClub == null) {
                clubs.add(club);
                clubsById.put(club.id, club);
                club.save();
            } else {
                existingClub.id = club.id;
                existingClub.name = club.name;
                existingClub.position = club.position;
                existingClub.logoUrl = club.logoUrl;
                existingClub.imageUrl = club.imageUrl;
                existingClub.isMain = club.isMain;
                existingClub.isPromoted = club.isPromoted;
                existingClub.isNew = club.isNew;
                existingClub.isActive = club.isActive;
                existingClub.isFeatured = club.isFeatured;
                existingClub.isDefault = club.isDefault;
                existingClub.termsText = club.termsText;
                existingClub.termsUrl = club.termsUrl;
                existingClub.description = club.description;
                existingClub.tags = club.tags;
                existingClub.specifications = club.specifications;
                existingClub.save();
            }
        }

        // Remove clubs that do not exist anymore
        for (int i = clubs.size() - 1; i >= 0; i--) {
            Club club = clubs.get(i);
            if (azureclubsById.get(club.id) == null) {
                clubs.remove(i);
                clubsById.remove(club.id);
                club.delete();
            }
        }
    }

    public static synchronized Club getClub(UUID id){
        ensureLoaded();
        return clubsById.get(id);
    }

    public static synchronized void ensureLoaded() {

        // If clubs is null, or if clubsById is null, load them
        if(clubs == null || clubsById == null) {
            clubs = ClubsDataAccess.getClubs();
            // The partner club is added in memory after the stored rows are read, so getClub finds
            // it even before any update.
            clubs.add(NestleCashbackChecker.nestleClub);
            clubsById = new HashMap<>();
            for (Club club : clubs)
                clubsById.put(club.id, club);
        }
    }
}
