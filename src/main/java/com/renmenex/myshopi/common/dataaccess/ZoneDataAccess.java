/*
 * Loads the list of zones from a bundled JSON asset, one Zone for each entry of its "Countries"
 * array, each filled with the database entries listed under that country. getZones reads the asset
 * text, parses it with org.json, and builds the zones in file order. A JSONException is logged and
 * stops parsing, so the caller gets whatever zones were completed before the error, possibly an
 * empty list.
 */
package com.renmenex.myshopi.common.dataaccess;

import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.helpers.AssetReader;
import com.renmenex.myshopi.utils.App;

import timber.log.Timber;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoneDataAccess {

    public static ArrayList<Zone> getZones(){
        ArrayList<Zone> zones = new ArrayList<>();

        String readJson = AssetReader.readAsset(App.instance.getResources(), "databases/countries.txt");

        try {
            JSONObject reader = new JSONObject(readJson);

            JSONArray zonesJson = reader.getJSONArray("Countries");
            for(int i = 0; i < zonesJson.length(); i++){
                JSONObject zoneJson = zonesJson.getJSONObject(i);

                // ZoneID is stored as a string and parsed here, so a non-numeric value throws
                // NumberFormatException, which escapes the JSONException handler below.
                Zone zone = new Zone(
                        zoneJson.getString("Country"),
                        zoneJson.getString("Language"),
                        zoneJson.getString("Name"),
                        Integer.parseInt(zoneJson.getString("ZoneID"))
                );

                JSONArray databasesJson = zoneJson.getJSONArray("Databases");
                for(int j = 0; j < databasesJson.length(); j++){
                    JSONObject databaseJson = databasesJson.getJSONObject(j);

                    Zone.DatabaseInfo database = new Zone.DatabaseInfo(
                            databaseJson.getString("FileName"),
                            databaseJson.getString("SchemaNumber"),
                            databaseJson.getString("GenerationDate"),
                            databaseJson.getString("DataType")
                    );
                    // Databases are keyed by DataType, so a later entry with the same type
                    // replaces an earlier one; Zone's product getters read the "Products" key.
                    zone.databases.put(databaseJson.getString("DataType"), database);
                }
                // A zone is added only after all of its databases have parsed, so an error partway
                // through drops that zone entirely.
                zones.add(zone);
            }
        } catch (JSONException jsonError) {
            Timber.e(jsonError);
        }

        return zones;
    }
}
