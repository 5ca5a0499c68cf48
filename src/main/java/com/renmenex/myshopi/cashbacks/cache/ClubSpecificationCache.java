/*
 * Keeps a lazily loaded, process-wide list of club specifications with an id index.
 * updateSpecifications inserts new ones and updates known ones in place, saving each, and
 * getSpecificationsForClub filters the cached list by club id. Specifications absent from a web
 * update stay in the cache and in storage; only removeSpecification takes one out, and then only
 * from memory.
 */
package com.renmenex.myshopi.cashbacks.cache;

import com.renmenex.myshopi.cashbacks.dataaccess.ClubSpecificationsDataAccess;
import com.renmenex.myshopi.cashbacks.models.ClubSpecification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class ClubSpecificationCache {

    private static ArrayList<ClubSpecification> specifications;
    private static HashMap<UUID, ClubSpecification> specificationsById;

    /**
     * Existing objects are edited rather than replaced, so lists returned earlier by
     * getSpecificationsForClub hold current values.
     */
    public static void updateSpecifications(ArrayList<ClubSpecification> azureSpecifications) {

        ensureLoaded();

        for (ClubSpecification specification : azureSpecifications) {

            ClubSpecification existingSpecification = getSpecification(specification.id);
            if(existingSpecification == null) {
                specifications.add(specification);
                specificationsById.put(specification.id, specification);
                specification.save();
            } else {
                existingSpecification.id = specification.id;
                existingSpecification.label = specification.label;
                existingSpecification.position = specification.position;
                existingSpecification.type = specification.type;
                existingSpecification.isEnabled = specification.isEnabled;
                existingSpecification.clubId = specification.clubId;
                existingSpecification.save();
            }
        }
    }

    public static ArrayList<ClubSpecification> getSpecificationsForClub(UUID clubId) {

        ensureLoaded();

        // Results keep the cached order; no sort is applied.
        ArrayList<ClubSpecification> filteredSpecifications = new ArrayList<>();
        for (ClubSpecification specification : specifications)
            if(specification.clubId.equals(clubId)) {
                filteredSpecifications.add(specification);
            }

        return filteredSpecifications;
    }

    public static ClubSpecification getSpecification(UUID id){
        ensureLoaded();
        return specificationsById.get(id);
    }

    /**
     * ensureLoaded is not called here, so the cache must already have been loaded by another
     * method.
     */
    public static void removeSpecification(ClubSpecification specification) {
        specifications.remove(specification);
        specificationsById.remove(specification.id);
    }

    private static void ensureLoaded() {

        // If specifications is null, or if specificationsById is null, load them
        if(specifications == null || specificationsById == null) {
            // Loads only while either structure is null, so after the first call all reads come
            // from memory.
            specifications = ClubSpecificationsDataAccess.getClubSpecifications();
            specificationsById = new HashMap<>();
            for (ClubSpecification specification : specifications)
                specificationsById.put(specification.id, specification);
        }
    }
}
