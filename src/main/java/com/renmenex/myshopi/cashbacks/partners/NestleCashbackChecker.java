/*
 * Keeps a brand UUID, a prebuilt club and a club UUID, and decides whether a cashback belongs to
 * that club by its clubId; a null clubId gives false.
 */
package com.renmenex.myshopi.cashbacks.partners;

import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.Club;

import java.util.ArrayList;
import java.util.UUID;

public class NestleCashbackChecker {
    public static final UUID nestleBrandId = UUID.fromString("89113745-b49e-4603-943d-fd3ccc769ed1");

    /**
     * Its id comes from UUID.randomUUID when the class loads, so it changes on each run.
     */
    public static final Club nestleClub = new Club(UUID.randomUUID(), "Club Nestlé", 10, "Club Nestlé",  "4FA0CD",
            false, false, false, false, false, false, false,null,null,null, new ArrayList<>(),null);

    private static UUID nestleClubId = UUID.fromString("5501bdb2-4550-4b4b-9f90-4d80dad4ea10");

    public static boolean isNestleCashback(Cashback cashback) {
        return cashback.clubId != null &&
                cashback.clubId.equals(nestleClubId);
    }
}
