/*
 * Process-wide static cache of zones: the first access loads the list from ZoneDataAccess and
 * indexes it by zone id, and later calls reuse both. The current zone is looked up from the
 * settings zone id unless set explicitly, and getZoneKey joins its language and country.
 */
package com.renmenex.myshopi.common.zone;

import com.renmenex.myshopi.common.dataaccess.ZoneDataAccess;
import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.HashMap;

public class ZoneCache {
    private static ArrayList<Zone> zones;
    private static HashMap<Integer, Zone> zonesById;
    private static Zone currentZone;

    /**
     * If the settings id matches no zone, currentZone stays null, the lookup repeats on each call
     * and null is returned.
     */
    public static Zone getCurrentZone() {
        loadZones();

        if (ZoneCache.currentZone == null) {
            setCurrentZone(zonesById.get(App.getInstance().getAppComponent().settings().getZoneId()));
        }
        return currentZone;
    }

    /**
     * Passing null makes the next getCurrentZone read the id from settings again.
     */
    public static void setCurrentZone(Zone currentZone) {
        ZoneCache.currentZone = currentZone;
    }

    /**
     * Joins language and country with a hyphen, so "fr" and "FR" give "fr-FR"; it throws a
     * NullPointerException when no current zone resolves.
     */
    public static String getZoneKey() {
        return getCurrentZone().getLanguage() + "-" + getCurrentZone().getCountry();
    }

    public static Zone getZoneById(int id) {
        loadZones();

        return zonesById.get(id);
    }

    public static ArrayList<Zone> getZones() {
        loadZones();

        return zones;
    }

    /**
     * Loading happens only while either collection is null; with duplicate ids the list keeps
     * every zone but the map holds the last one.
     */
    private static void loadZones() {
        if (zones == null || zonesById == null) {
            zones = ZoneDataAccess.getZones();
            zonesById = new HashMap<>();
            for (Zone zone : zones) {
                zonesById.put(zone.getZoneId(), zone);
            }
        }
    }
}
