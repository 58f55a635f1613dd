/*
 * Holds the geometry of one located element (centre, four corners, size, angle, page index and
 * status fields) and converts it to and from JSON. DocumentReaderResults builds lists of these
 * from the "DocumentPosition", "BarcodePosition" and "MrzPosition" arrays through
 * fromJson(JSONObject), and writes them back through toJson. The keys read and written match, so a
 * position survives a round trip through both methods.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class ElementPosition
{
    public Coordinate center;
    public Coordinate leftTop;
    public Coordinate leftBottom;
    public Coordinate rightTop;
    public Coordinate rightBottom;
    public int docFormat;
    public int width;
    public int height;
    public double angle;
    public int inverse;
    public int perspectiveTr;
    public int objArea;
    public int objIntAngleDev;
    public int resultStatus;
    public int pageIndex;
    public int dpi;

    /**
     * Only the four corners get fresh Coordinate objects; center stays null, so a default-built
     * position has no "Center" key in toJson until center is set.
     */
    public ElementPosition()
    {
        leftBottom = new Coordinate();
        leftTop = new Coordinate();
        rightBottom = new Coordinate();
        rightTop = new Coordinate();
    }

    /**
     * Scalar fields are written even when they are zero. Each point is nested only when it is
     * non-null and its own toJson gives non-null.
     */
    public String toJson()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("docFormat", docFormat);
            jsonObject.put("Width", width);
            jsonObject.put("Height", height);
            jsonObject.put("Angle", angle);
            jsonObject.put("Inverse", inverse);
            jsonObject.put("PerspectiveTr", perspectiveTr);
            jsonObject.put("ObjArea", objArea);
            jsonObject.put("ObjIntAngleDev", objIntAngleDev);
            jsonObject.put("ResultStatus", resultStatus);
            jsonObject.put("page_idx", pageIndex);
            jsonObject.put("Dpi", dpi);

            if (center != null)
            {
                String centerString = center.toJson();
                if (centerString != null)
                    jsonObject.put("Center", new JSONObject(centerString));
            }

            if (leftTop != null)
            {
                String leftTopString = leftTop.toJson();
                if (leftTopString != null)
                    jsonObject.put("LeftTop", new JSONObject(leftTopString));
            }

            if (leftBottom != null)
            {
                String leftBottomString = leftBottom.toJson();
                if (leftBottomString != null)
                    jsonObject.put("LeftBottom", new JSONObject(leftBottomString));
            }

            if (rightTop != null)
            {
                String rightTopString = rightTop.toJson();
                if (rightTopString != null)
                    jsonObject.put("RightTop", new JSONObject(rightTopString));
            }

            if (rightBottom != null)
            {
                String rightBottomString = rightBottom.toJson();
                if (rightBottomString != null)
                    jsonObject.put("RightBottom", new JSONObject(rightBottomString));
            }

            return jsonObject.toString();
        }
        catch (Exception e)
        {
            RegulaLog.d(e);
            // On failure this gives an empty string rather than null, and fromJson(String) treats
            // an empty string the same as null.
            return "";
        }
    }

    public static ElementPosition fromJson(String json)
    {
        // Null or empty input returns null without parsing. Malformed JSON is logged and also
        // returns null, so the caller cannot tell the two cases apart.
        if (json == null || json.isEmpty())
            return null;

        try
        {
            return fromJson(new JSONObject(json));
        }
        catch (Exception e)
        {
            RegulaLog.d(e);
            return null;
        }
    }

    public static ElementPosition fromJson(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            ElementPosition position = new ElementPosition();
            // Missing numeric keys become 0, because optInt and optDouble here default to 0.
            position.docFormat = jsonObject.optInt("docFormat");
            position.width = jsonObject.optInt("Width");
            position.height = jsonObject.optInt("Height");
            position.angle = jsonObject.optDouble("Angle", 0);
            position.inverse = jsonObject.optInt("Inverse");
            position.perspectiveTr = jsonObject.optInt("PerspectiveTr");
            position.objArea = jsonObject.optInt("ObjArea");
            position.objIntAngleDev = jsonObject.optInt("ObjIntAngleDev");
            position.resultStatus = jsonObject.optInt("ResultStatus");
            position.dpi = jsonObject.optInt("Dpi");

            // These assignments replace the corner objects made by the constructor with whatever
            // Coordinate.fromJson returns, even when the key is absent.
            position.center = Coordinate.fromJson(jsonObject.optJSONObject("Center"));
            position.leftTop = Coordinate.fromJson(jsonObject.optJSONObject("LeftTop"));
            position.leftBottom = Coordinate.fromJson(jsonObject.optJSONObject("LeftBottom"));
            position.rightTop = Coordinate.fromJson(jsonObject.optJSONObject("RightTop"));
            position.rightBottom = Coordinate.fromJson(jsonObject.optJSONObject("RightBottom"));

            position.pageIndex = jsonObject.optInt("page_idx");

            return position;
        }

        // getDocumentPositions in DocumentReaderResults skips a null result, so an array entry
        // that is not an object is dropped from the list.
        return null;
    }
}
