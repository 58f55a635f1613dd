package com.ralnevio.documentreader.api.params.rfid.authorization;

import org.json.JSONObject;

/**
 * The issuer of a document security object whose certificates the chip reading asks for: its
 * distinguished name as text and as data.
 */
public class PAResourcesIssuer {
    public String friendlyName;
    public byte[] data;

    public static PAResourcesIssuer fromJson(JSONObject json) {
        if (json == null)
            return null;
        PAResourcesIssuer issuer = new PAResourcesIssuer();
        issuer.friendlyName = json.optString("FriendlyName");
        issuer.data = json.optString("Data").getBytes();
        return issuer;
    }
}
