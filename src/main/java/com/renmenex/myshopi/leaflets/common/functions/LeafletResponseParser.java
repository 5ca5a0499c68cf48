/*
 * Gson deserializer that builds a LeafletBundle from one response object, cross-linking its parts.
 * Retailers are read first into a map keyed by ID. Leaflets and interactive leaflets are then
 * attached to their retailer, and that leaflet map is what the order, area and tag sections
 * resolve their references against. Tags also get the retailers that listed them, a synthetic
 * recommended tag is put first, and coupons get their retailer.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.InteractiveLeaflet;
import com.renmenex.myshopi.leaflets.common.models.Leaflet;
import com.renmenex.myshopi.leaflets.common.models.LeafletArea;
import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;
import com.renmenex.myshopi.leaflets.common.models.LeafletOrder;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class LeafletResponseParser implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        // Gson calls this for each LeafletBundle value; typeOfT is not used, so the result always
        // comes from parse.
        return this.parse(json, typeOfT, context);
    }

    public LeafletBundle parse(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Keyed by retailer ID, so a later retailer with the same ID replaces the earlier entry,
        // though the earlier one stays in any tag lists it was already added to.
        Map<String, LeafletRetailer> retailers = new HashMap<>();
        Map<String, Leaflet2> leaflets = new HashMap<>();
        // Tag ID to the retailers whose Tags array names it, built while reading retailers and
        // attached to the matching LeafletTag further down.
        Map<String, List<LeafletRetailer>> tagRetailers = new HashMap<>();
        if(object.has("LeafletRetailers")) {
            for(JsonElement retailerElement : object.getAsJsonArray("LeafletRetailers")) {
                LeafletRetailer retailer = context.deserialize(retailerElement, LeafletRetailer.class);
                // Each retailer element must carry a Tags array; an empty array simply adds the
                // retailer to no tag.
                for(JsonElement tagElement : retailerElement.getAsJsonObject().getAsJsonArray("Tags")) {
                    String tagId = tagElement.getAsJsonObject().get("TagID").getAsString();
                    if(!tagRetailers.containsKey(tagId)) {
                        tagRetailers.put(tagId, new ArrayList<>());
                    }

                    tagRetailers.get(tagId).add(retailer);
                }

                retailers.put(retailer.getID(), retailer);
            }
        } else {
            Timber.d("There are no Retailers in Leaflets response.");
        }

        // Runs after the retailer pass because each leaflet looks up its retailer by
        // LeafletRetailerID in that map.
        if(object.has("Leaflets")) {
            for(JsonElement leafletElement : object.getAsJsonArray("Leaflets")) {
                Leaflet leaflet = context.deserialize(leafletElement, Leaflet.class);
                LeafletRetailer retailer = retailers.get(leafletElement.getAsJsonObject().get("LeafletRetailerID").getAsString());
                // A leaflet whose retailer is not in the response is left out: every view reads its retailer.
                if(retailer == null) {
                    continue;
                }
                leaflet.setRetailer(retailer);
                retailer.addLeaflet(leaflet);
                // Leaflets and interactive leaflets share this map, so an interactive leaflet with
                // the same ID replaces a regular one here while both stay added to the retailer.
                leaflets.put(leaflet.getLeafletId(), leaflet);
            }
        }

        if(object.has("InteractiveLeaflets")) {
            for(JsonElement leafletElement : object.getAsJsonArray("InteractiveLeaflets")) {
                InteractiveLeaflet leaflet = context.deserialize(leafletElement, InteractiveLeaflet.class);
                LeafletRetailer retailer = retailers.get(leafletElement.getAsJsonObject().get("LeafletRetailerID").getAsString());
                // A leaflet whose retailer is not in the response is left out: every view reads its retailer.
                if(retailer == null) {
                    continue;
                }
                leaflet.setRetailer(retailer);
                retailer.addLeaflet(leaflet);
                leaflets.put(leaflet.getLeafletId(), leaflet);
            }
        }

        if(object.has("LeafletsOrder")) {
            for(JsonElement orderElement : object.getAsJsonArray("LeafletsOrder")) {
                LeafletOrder order = context.deserialize(orderElement, LeafletOrder.class);
                int position = order.getPosition();
                Leaflet2 leaflet = leaflets.get(order.getLeafletID().toString());
                // Only positive positions are applied: an entry with LeafletID X and Position 3
                // sets X to 3, while Position 0 or an ID not in the map is ignored and X keeps
                // whatever position it had.
                if(leaflet != null && position > 0) {
                    leaflet.setPosition(position);
                }
            }
        }

        // Unlike the three sections above, LeafletAreas, TopLeafletRetailers, LeafletTags and
        // PrintableCoupons are read without a has() check, so the response must contain each of
        // them as an array.
        JsonArray areaArray = object.getAsJsonArray("LeafletAreas");
        List<LeafletArea> areas = new ArrayList<>(areaArray.size());
        for(JsonElement areaElement : areaArray) {
            LeafletArea area = context.deserialize(areaElement, LeafletArea.class);
            // Area and tag references to leaflets not in the map, such as ones dropped for lacking
            // a retailer, are skipped.
            for(JsonElement leafletRef : areaElement.getAsJsonObject().getAsJsonArray("Leaflets")) {
                Leaflet2 leaflet = leaflets.get(leafletRef.getAsJsonObject().get("LeafletID").getAsString());
                if(leaflet != null) {
                    area.addLeaflet(leaflet);
                }
            }
            areas.add(area);
        }

        // Extra tag grouping the top retailers; it is placed first in the tag list
        LeafletTag recommendedTag = new LeafletTag();
        recommendedTag.beRecommendedRetailerTag();
        for(JsonElement topRetailerElement : object.getAsJsonArray("TopLeafletRetailers")) {
            recommendedTag.addRetailer(retailers.get(topRetailerElement.getAsJsonObject().get("LeafletRetailerID").getAsString()));
        }

        JsonArray tagArray = object.getAsJsonArray("LeafletTags");
        // One extra slot for the recommended tag at index 0: a response with 4 tags yields a list
        // of 5.
        List<LeafletTag> tags = new ArrayList<>(tagArray.size() + 1);
        tags.add(recommendedTag);
        for(JsonElement tagElement : tagArray) {
            LeafletTag tag = context.deserialize(tagElement, LeafletTag.class);
            for(JsonElement leafletRef : tagElement.getAsJsonObject().getAsJsonArray("Leaflets")) {
                Leaflet2 leaflet = leaflets.get(leafletRef.getAsJsonObject().get("LeafletID").getAsString());
                if(leaflet != null) {
                    tag.addLeaflet(leaflet);
                }
            }

            // Looked up by the deserialized tag's ID, so a tag that no retailer names gets no
            // retailers added.
            if(tagRetailers.get(tag.getID()) != null) {
                tag.addRetailers(tagRetailers.get(tag.getID()));
            }
            tags.add(tag);
        }

        JsonArray couponArray = object.getAsJsonArray("PrintableCoupons");
        List<PrintableCoupon> coupons = new ArrayList<>(couponArray.size());
        for(JsonElement couponElement : couponArray) {
            PrintableCoupon coupon = context.deserialize(couponElement, PrintableCoupon.class);
            // The retailer comes from the same map by LeafletRetailerID and is null when that ID
            // was not among the response's retailers.
            coupon.setLeafletRetailer(retailers.get(couponElement.getAsJsonObject().get("LeafletRetailerID").getAsString()));
            coupons.add(coupon);
        }

        ZipCode zipCode = context.deserialize(object.get("ZipCode"), ZipCode.class);
        // Leaflets and retailers come from HashMap values, so their list order does not follow the
        // response; areas, tags and coupons keep response order.
        return new LeafletBundle(new ArrayList<>(leaflets.values()), new ArrayList<>(retailers.values()), areas, tags, coupons, zipCode);
    }
}
