/*
 * Holds one image field of a recognition result and converts it to and from JSON. fromJson reads
 * type, light index, container type, page and bounding rectangle, and Base64-decodes value into
 * the inherited data. toJsonObject writes the same keys, taking value from the inherited
 * imageBase64. getFieldName turns fieldType into a display name through eGraphicFieldType with the
 * given Context.
 */
package com.ralnevio.documentreader.api.results;

import android.content.Context;
import android.util.Base64;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.enums.eGraphicFieldType;
import com.ralnevio.documentreader.api.utils.DocReaderBitmap;

import org.json.JSONObject;

public class DocumentReaderGraphicField extends DocReaderBitmap {

    /**
     * The type of the field.
     */
    public int fieldType;

    /**
     * The bitmap source for the field value.
     */
    public int sourceType;

    /**
     * Index of a page containing the field.
     */
    public int pageIndex;
    public DocReaderFieldRect boundRect;
    public int light = 0;

    public String getFieldName(Context ctx) {
        return eGraphicFieldType.getTranslation(ctx, fieldType);
    }

    public static DocumentReaderGraphicField fromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    public static DocumentReaderGraphicField fromJson(JSONObject jo) {
        if (jo == null) return null;
        try {
            DocumentReaderGraphicField field = new DocumentReaderGraphicField();
            // Absent keys fall back to 201 for fieldType, 6 for light and 0 for containerType.
            field.fieldType = jo.optInt("fieldType", 201);
            field.light = jo.optInt("lightIndex", 6);
            String value = jo.optString("value");
            // Any decode or parse error is caught below and makes the whole method return null
            // rather than a partial field.
            field.data = Base64.decode(value, Base64.NO_PADDING | Base64.NO_WRAP);
            field.sourceType = jo.optInt("containerType", 0);
            field.boundRect = DocReaderFieldRect.fromJson(jo.optJSONObject("fieldRect"));
            field.pageIndex = jo.optInt("pageIndex");
            return field;

        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    public String toJson() {
        JSONObject jo = toJsonObject();
        if (jo != null) {
            return jo.toString();
        } else return null;
    }

    JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("fieldType", fieldType);
            json.put("lightIndex", light);
            json.put("pageIndex", pageIndex);
            json.put("containerType", sourceType);
            if (boundRect != null) {
                // The rectangle is serialized to text and parsed back so it nests as an object,
                // not as a quoted string.
                String rect = boundRect.toJson();
                if (rect != null) {
                    json.put("fieldRect", new JSONObject(rect));
                }
            }
            String base64 = imageBase64();
            // value is left out when imageBase64 returns null.
            if (base64 != null) {
                json.put("value", base64);
            }
        } catch (Exception e) {
            // A failure is logged and the keys written so far are still returned, so the result is
            // never null here.
            RegulaLog.d(e);
        }
        return json;
    }
}
