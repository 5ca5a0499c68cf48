/*
 * Serializes a queued loyalty-card operation into JSON for upload and applies incoming card JSON
 * to the local card store. Barcode formats travel as integers through the private BarcodeType
 * enum. Going out, the card's stored format name is looked up by enum constant name; coming in,
 * the integer is mapped back and stored as the constant name. Incoming data is ignored for any
 * card that still has a queued local operation. Otherwise the card is created, updated or deleted
 * depending on IsTombstoned and on whether it exists locally.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.sync.models.SyncOperation;
import com.renmenex.myshopi.utils.App;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyCardSync extends SyncQueue {
    /**
     * Maps barcode format names, which must match these constant names exactly, to the integer
     * codes used in the sync JSON.
     */
    private enum BarcodeType {

        EAN_13(1),
        CODE_128(2),
        ITF(3),
        UPC_A(4),
        CODE_39(5),
        AZTEC(6),
        CODABAR(7),
        CODE_93(8),
        DATA_MATRIX(9),
        EAN_8(10),
        PDF_417(11),
        QR_CODE(12),
        RSS_14(13),
        RSS_EXPANDED(14),
        UPC_E(15);

        public int code;

        BarcodeType(int code) {
            this.code = code;
        }

        // Unknown codes fall back to EAN_13
        public static BarcodeType fromCode(int code) {
            // Linear scan over the fifteen constants. Code 12 returns QR_CODE, while 0 or 99
            // returns EAN_13.
            BarcodeType[] values = BarcodeType.values();
            for (BarcodeType barcodeType : values) {
                if (barcodeType.code == code) {
                    return barcodeType;
                }
            }
            return BarcodeType.EAN_13;
        }
    }

    /**
     * Builds the entry from the card as it is stored now. A missing card gives only
     * UserLoyaltyCardID and IsTombstoned true. A present card adds barcode, barcode code, name,
     * position and IsTombstoned false, plus LoyaltyCardID when it is linked to a loyalty card that
     * has an id.
     */
    public static JSONObject toJson(SyncOperation item) throws JSONException {
        String cardId = item.objectId == null ? null : item.objectId.toString();
        Card card = App.getInstance().getAppComponent().cardDataAccess().getCardById(cardId);
        JSONArray properties = new JSONArray().put("UserLoyaltyCardID");
        JSONObject jobject = new JSONObject()
                .put("UserLoyaltyCardID", item.objectId.toString())
                .put("Properties", properties);
        if (card == null) {
            jobject.put("IsTombstoned", true);
            properties.put("IsTombstoned");
        } else {
            // BarcodeType.valueOf throws IllegalArgumentException if the stored format is not one
            // of the enum constant names.
            jobject.put("Barcode", card.getBarcode())
                    .put("BarcodeType", BarcodeType.valueOf(card.getBarcodeFormat()).code)
                    .put("Name", card.getDisplayName())
                    .put("Position", card.getPosition())
                    .put("IsTombstoned", false);
            properties.put("Barcode")
                    .put("BarcodeType")
                    .put("Name")
                    .put("Position")
                    .put("IsTombstoned");
            if(card.getLoyaltyCard() != null && card.getLoyaltyCard().cardId != null){
                jobject.put("LoyaltyCardID", card.getLoyaltyCard().cardId);
                properties.put("LoyaltyCardID");
            }
        }
        return jobject;
    }

    /**
     * With no queued local operation for the card, there are three outcomes. An unknown,
     * non-tombstoned card is created. A known, non-tombstoned card has its name, position, barcode
     * and format overwritten. A known, tombstoned card is deleted. A tombstone for an unknown card
     * changes nothing.
     */
    public static void applyJson(JsonReader jobject) throws JSONException {
        UUID cardId = jobject.getUuid("UserLoyaltyCardID");
        if (findOperation(cardId) == null) {
            Card existingCard = App.getInstance().getAppComponent().cardDataAccess().getCardById(cardId == null ? null : cardId.toString());
            if (existingCard == null && jobject.getBoolean("IsTombstoned") == false) {
                String catId = jobject.getUuid("LoyaltyCardID") == null?null:jobject.getUuid("LoyaltyCardID").toString();
                LoyaltyCard cat = null;
                // The linked loyalty card is looked up only when LoyaltyCardID is present and not
                // JSON null; otherwise the new card is created with no link.
                if (!jobject.isNull("LoyaltyCardID")) {
                    cat = App.getInstance().getAppComponent().loyaltyCardDao().getById(catId);
                }
                Card newCard = new Card(cardId == null ? null : cardId.toString(),
                        cat,
                        jobject.getString("Barcode"),
                        jobject.getString("Name"),
                        BarcodeType.fromCode(jobject.getInt("BarcodeType")).toString(),
                        jobject.getInt("Position"),
                        null);
                App.getInstance().getAppComponent().cardDataAccess().save(newCard, false);
            } else if (existingCard != null) {
                // update
                if (jobject.getBoolean("IsTombstoned") == false) {
                    existingCard.setName(jobject.getString("Name"));
                    existingCard.setPosition(jobject.getInt("Position"));
                    existingCard.setBarcode(jobject.getString("Barcode"));
                    existingCard.setBarcodeFormat(BarcodeType.fromCode(jobject.getInt("BarcodeType")).toString());
                    App.getInstance().getAppComponent().cardDataAccess().save(existingCard, false);
                } else {
                    // delete
                    App.getInstance().getAppComponent().cardDataAccess().delete(existingCard, false);
                }
            }
        }
    }
}
