/*
 * Helpers over two JSON libraries. org.json merges and validates text, and Gson's JsonObject has
 * single properties or whole sets of them overwritten, with null values written as JSON null.
 */
package net.ixdavel.pellatia.core.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class JsonUtils {

    public static JSONObject mergeJSONObjects(JSONObject json1, JSONObject json2) throws JSONException {
        // json1 itself is modified and returned, and keys it already has win: {a:1} merged with
        // {a:2,b:3} gives {a:1,b:3}.
        JSONObject mergedJSON = json1;
        Iterator it = json2.keys();
        while(it.hasNext()) {
            String key = (String)it.next();
            if (!mergedJSON.has(key))
                mergedJSON.put(key, json2.get(key));
        }
        return mergedJSON;
    }

    public static boolean isJsonValid(String json) {
        // Valid means parseable as either an object or an array; a bare value such as 42 fails
        // both.
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException ex) {
            return isJsonArray(json);
        }
    }

    private static boolean isJsonArray(String json){
        try {
            new JSONArray(json);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    public static void replaceProperty(JsonObject jsonObject, String key, Long value){

        // Any existing entry under the key is removed first, then the new value, or JSON null, is
        // added.
        if (jsonObject.has(key)) {
            jsonObject.remove(key);
        }
        if(value != null) {
            jsonObject.addProperty(key, value);
        }else{
            jsonObject.add(key, JsonNull.INSTANCE);
        }
    }

    public static void replaceProperty(JsonObject jsonObject, String key, Boolean value){

        if (jsonObject.has(key)) {
            jsonObject.remove(key);
        }
        if(value != null) {
            jsonObject.addProperty(key, value);
        }else{
            jsonObject.add(key, JsonNull.INSTANCE);
        }
    }

    public static void replaceProperty(JsonObject jsonObject, String key, String value) {
        if (jsonObject.has(key)) {
            jsonObject.remove(key);
        }

        // Unlike the other overloads, an empty string also becomes JSON null.
        if (!StringUtils.isNullOrEmpty(value)) {
            jsonObject.addProperty(key, value);
        } else {
            jsonObject.add(key, JsonNull.INSTANCE);
        }
    }

    public static void replaceProperty(JsonObject jsonObject, String key, Double value){

        if (jsonObject.has(key)) {
            jsonObject.remove(key);
        }
        if(value != null) {
            jsonObject.addProperty(key, value);
        }else{
            jsonObject.add(key, JsonNull.INSTANCE);
        }
    }

    public static void replace(JsonObject jsonObject, JsonObject value) {
        // Each entry of value is copied into jsonObject, replacing any entry with the same key;
        // keys found only in jsonObject are kept.
        for (Map.Entry<String, JsonElement> entry : value.entrySet()) {
            if (jsonObject.has(entry.getKey())) {
                jsonObject.remove(entry.getKey());
            }
            jsonObject.add(entry.getKey(), entry.getValue());
        }
    }
}
