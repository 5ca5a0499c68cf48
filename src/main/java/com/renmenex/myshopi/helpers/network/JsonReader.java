/*
 * Wraps a JSONObject and reads values leniently: numbers, booleans and UUIDs are read as strings
 * and converted, and malformed values become 0, false or null instead of errors. Missing keys
 * still throw JSONException, because every getter except hasKey and isNull calls a throwing
 * org.json getter.
 */
package com.renmenex.myshopi.helpers.network;

import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonReader {
    public JSONObject json;

    public JsonReader(JSONObject json) {
        this.json = json;
    }

    public boolean hasKey(String key) {
        return json.has(key);
    }

    /**
     * "1.5" gives 1.5f, while a non-numeric string gives 0f.
     */
    public float getFloat(String key) throws JSONException {
        String value = json.getString(key);
        float result = 0f;
        try {
            result = Float.parseFloat(value);
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    public int getInt(String key) throws JSONException {
        String value = json.getString(key);
        // Values that StringUtils.isNumeric rejects return 0 instead of throwing.
        return ((value != null) && (StringUtils.isNumeric(value))) ? Integer.parseInt(value) : 0;
    }

    public UUID getUuid(String key) throws JSONException {
        // Only 36-character strings, the hyphenated UUID length, are parsed; any other length
        // yields null.
        return (json.getString(key).length() == 36) ? UUID.fromString(json.getString(key)) : null;
    }

    public String getString(String key) throws JSONException {
        String value = json.getString(key);
        // org.json returns the text "null" for a JSON null, and that text is mapped to Java null.
        return (!value.equals("null")) ? value : null;
    }

    /**
     * "1" is true and "0" is false; any other text goes through Boolean.valueOf, so only "true" in
     * any letter case gives true.
     */
    public boolean getBoolean(String key) throws JSONException {
        String value = json.getString(key);
        boolean result = false;
        if (value != null) {
            if (value.equals("1"))
                result = true;
            else if (!value.equals("0"))
                result = Boolean.valueOf(value);
        }
        return result;
    }

    public ArrayList<String> getStringList(String key) throws JSONException {
        JSONArray jsonImages = json.getJSONArray(key);
        ArrayList<String> images = null;
        if (jsonImages != null) {
            images = new ArrayList<>();
            for (int i = 0; i < jsonImages.length(); i++) {
                images.add(jsonImages.getString(i));
            }
        }
        return images;
    }

    public JSONObject getObject(String key) throws JSONException {
        return json.getJSONObject(key);
    }

    public boolean isNull(String key) {
        return json.isNull(key);
    }
}
