/*
 * Tells whether a cashback belongs to one fixed club by comparing its clubId with a constant UUID;
 * a null clubId gives false.
 */
package com.renmenex.myshopi.cashbacks.partners;

import com.renmenex.myshopi.cashbacks.models.Cashback;

import java.util.UUID;

public class CashbackPartnerFilter {
    private static UUID partnerId = UUID.fromString("dab74e3e-5174-480f-9178-4ef8721c958a");

    public static boolean isPartnerCashback(Cashback cashback) {
        return cashback.clubId != null &&
                cashback.clubId.equals(partnerId);
    }
}
