/*
 * Holds one partner UUID constant, parsed from text once when the class loads.
 */
package com.renmenex.myshopi.cashbacks.partners;

import java.util.UUID;

public class PartnerUuids {
    public static final UUID helloBankId = UUID.fromString("7EA3E921-2A44-40E4-AF6B-0AE0E964E227");
}
