/*
 * Converts an issuer or subject name between JSON and objects: raw data text, an optional
 * friendly-name Value, and an ordered list of attributes. Parsing and writing of each attribute is
 * handed to Attribute.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Authority {
    public String data;
    public Value friendlyName;

    /**
     * Starts empty, so callers can iterate without a null check; fromJson only appends to it.
     */
    public List<Attribute> attributes = new ArrayList<Attribute>();

    public static Authority fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    public static Authority fromJson(JSONObject json) {
        Authority r = null;
        if (json != null) {
            r = new Authority();
            r.data = json.optString("Data");
            r.friendlyName = Value.fromJson(json.optJSONObject("FriendlyName"));

            JSONArray attrsArray = json.optJSONArray("Attributes");
            if (attrsArray != null) {
                for (int i = 0; i < attrsArray.length(); ++i) {
                    // An entry that is not a JSON object gives null from optJSONObject, so
                    // Attribute.fromJson returns null and the entry is skipped; for example
                    // [{...}, 5, {...}] yields two attributes.
                    Attribute attribute = Attribute.fromJson(attrsArray.optJSONObject(i));
                    if (attribute != null) {
                        r.attributes.add(attribute);
                    }
                }
            }
        }
        return r;
    }

    public String toJson() {
        String r = null;
        try {
            JSONObject json = new JSONObject();

            json.put("Data", data);
            if (friendlyName != null) {
                String fnValue = friendlyName.toJson();
                // A nested toJson that failed returns null; the "FriendlyName" key is then left
                // out and the rest of the output is still built.
                if (fnValue != null) {
                    json.put("FriendlyName", new JSONObject(fnValue));
                }
            }

            if (attributes != null) {
                JSONArray attrsArray = new JSONArray();
                for (Attribute attr : attributes) {
                    if (attr != null) {
                        String attrValue = attr.toJson();
                        if (attrValue != null) {
                            attrsArray.put(new JSONObject(attrValue));
                        }
                    }
                }
                // Written even when the list is empty, so an empty list round-trips as [] and not
                // as a missing key.
                json.put("Attributes", attrsArray);
            }

            // Reached only if every put and reparse succeeded; otherwise the catch logs the error
            // and null is returned.
            r = json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return r;
    }
}
