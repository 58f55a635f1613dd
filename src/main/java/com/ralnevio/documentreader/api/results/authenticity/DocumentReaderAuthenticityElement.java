/*
 * Holds one authenticity check outcome as three integer codes: status, element type and diagnosis.
 * It converts that outcome to and from a JSON object with the keys ElementResult, ElementType and
 * ElementDiagnose, and turns the two codes into labels from Android string resources. Parsing goes
 * from a string to the JSONObject overload and then to a new instance. Serialising writes the same
 * three keys, so toJson output fed back to fromJson gives equal field values. Subclasses build
 * their own formats on the JSONObject factory and on toJson, and every failure is logged and
 * reported as null rather than thrown.
 */
package com.ralnevio.documentreader.api.results.authenticity;

import android.content.Context;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.R;

import org.json.JSONObject;

public class DocumentReaderAuthenticityElement {
    /**
     * Defaults to 2 both here and in the JSON factory, so a directly built object and one parsed
     * from JSON without ElementResult hold the same status.
     */
    public int status = 2;
    public int elementType;
    public int elementDiagnose;

    /**
     * Null or empty input returns null without parsing, and malformed JSON is logged and also
     * gives null, so the result alone does not tell the two cases apart.
     */
    public static DocumentReaderAuthenticityElement fromJson(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(str);
                return fromJson(obj);
            } catch (Exception e) {
                // Catching Exception covers the JSONException from the constructor above, so a bad
                // string never leaves this method as an exception.
                RegulaLog.d(e);
            }
        }
        return null;
    }

    /**
     * Returns null only for a null object; any other object, even an empty one, gives an instance
     * whose fields fall back to their defaults.
     */
    public static DocumentReaderAuthenticityElement fromJson(JSONObject obj) {
        if (obj != null) {
            DocumentReaderAuthenticityElement instance = new DocumentReaderAuthenticityElement();
            // optInt returns the given fallback when the key is missing or its value is not a
            // number, e.g. parsing {} gives status 2.
            instance.status = obj.optInt("ElementResult", 2);
            // Without a fallback, optInt gives 0 for a missing or non-numeric key, so an absent
            // type and an absent diagnosis both read as 0.
            instance.elementType = obj.optInt("ElementType");
            instance.elementDiagnose = obj.optInt("ElementDiagnose");
            return instance;
        }
        return null;
    }

    /**
     * Writes exactly the keys the JSONObject factory reads, so the output parses back to the same
     * values; subclasses call this first and add their own keys to its result.
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ElementResult", this.status);
            obj.put("ElementType", this.elementType);
            obj.put("ElementDiagnose", this.elementDiagnose);
            return obj.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    /**
     * Maps elementType to a label read from the app's string resources through the given Context,
     * so the text follows that Context's resource configuration.
     */
    public String getElementTypeName(Context context) {
        // Without a Context no resources can be read, so the raw code is returned as text, e.g.
        // elementType 5 gives "5".
        if (context == null)
            return String.valueOf(elementType);

        // Codes with no case, such as 16 or 24, go to the default branch, so an unknown value
        // never throws.
        switch (elementType) {
            case -1: return context.getString(R.string.strNone);
            case 0: return context.getString(R.string.strBlankElement);
            case 1: return context.getString(R.string.strFillElement);
            case 2: return context.getString(R.string.strPhotoElement);
            case 3: return context.getString(R.string.strMRZ);
            case 4: return context.getString(R.string.strFalseLuminescence);
            case 5: return context.getString(R.string.strHoloSimple);
            case 6: return context.getString(R.string.strHoloVerifyStatic);
            case 7: return context.getString(R.string.strHoloVerifyMultiStatic);
            case 8: return context.getString(R.string.strHoloVerifyDinamic);
            case 9: return context.getString(R.string.strPatternNotInterrupted);
            case 10: return context.getString(R.string.strPatternNotShifted);
            case 11: return context.getString(R.string.strPatternSameColors);
            case 12: return context.getString(R.string.strPatternIRInvisible);
            case 13: return context.getString(R.string.strPhotoSizeCheck);
            case 14: return context.getString(R.string.strPortraitVSGhost);
            case 15: return context.getString(R.string.strPortraitVSRFID);
            case 17: return context.getString(R.string.strBarcode);
            case 18: return context.getString(R.string.strPatternDifferentLinesThickness);
            case 19: return context.getString(R.string.strPortraitVSCamera);
            case 20: return context.getString(R.string.strRFIDVSCamera);
            // Codes 21 and 22 resolve to the same label.
            case 21: return context.getString(R.string.strGhostPortrait);
            case 22: return context.getString(R.string.strGhostPortrait);
            case 23: return context.getString(R.string.strElement);
            case 25: return context.getString(R.string.strPhotoColor);
            case 26: return context.getString(R.string.strPhotoShape);
            case 27: return context.getString(R.string.strPhotoCorners);
            // Unknown codes appear as the strElement label, a space and the number, e.g.
            // elementType 16 gives that label followed by " 16".
            default: return String.format("%s %d", context.getString(R.string.strElement), elementType);
        }
    }

    /**
     * Uses the same scheme as getElementTypeName, applied to elementDiagnose: the raw number
     * without a Context, a resource label for each listed code.
     */
    public String getElementDiagnoseName(Context context) {
        if (context == null) {
            return String.valueOf(elementDiagnose);
        }

        // The listed codes are sparse: 6, 9 and 16 to 19, among others, have no case and all reach
        // the default branch below.
        switch (elementDiagnose) {
            case 0: return context.getString(R.string.chd_Unknown);
            case 1: return context.getString(R.string.chd_Pass);
            case 2: return context.getString(R.string.chd_InvalidInputData);
            case 3: return context.getString(R.string.chd_InternalError);
            case 4: return context.getString(R.string.chd_ExceptionInModule);
            case 5: return context.getString(R.string.chd_UncertainVerification);
            case 7: return context.getString(R.string.chd_NecessaryImageNotFound);
            case 8: return context.getString(R.string.chd_PhotoSidesNotFound);
            case 10: return context.getString(R.string.chd_InvalidChecksum);
            case 11: return context.getString(R.string.chd_SyntaxError);
            case 12: return context.getString(R.string.chd_LogicError);
            case 13: return context.getString(R.string.chd_SourcesComparisonError);
            case 14: return context.getString(R.string.chd_FieldsComparisonLogicError);
            case 15: return context.getString(R.string.chd_InvalidFieldFormat);
            case 20: return context.getString(R.string.chd_TrueLuminiscenceError);
            case 21: return context.getString(R.string.chd_FalseLuminiscenceError);
            case 22: return context.getString(R.string.chd_FixedPatternError);
            case 23: return context.getString(R.string.chd_LowContrastInIRLight);
            case 24: return context.getString(R.string.chd_IncorrectBackgroundLight);
            case 25: return context.getString(R.string.chd_BackgroundComparisonError);
            case 26: return context.getString(R.string.chd_IncorrectTextColor);
            case 27: return context.getString(R.string.chd_PhotoFalseLuminiscence);
            case 28: return context.getString(R.string.chd_TooMuchShift);
            case 30: return context.getString(R.string.chd_FibersNotFound);
            case 31: return context.getString(R.string.chd_TooManyObjects);
            case 33: return context.getString(R.string.chd_SpecksInUV);
            case 34: return context.getString(R.string.chd_TooLowResolution);
            case 40: return context.getString(R.string.chd_InvisibleElementPresent);
            case 41: return context.getString(R.string.chd_VisibleElementAbsent);
            case 42: return context.getString(R.string.chd_ElementShouldBeColored);
            case 43: return context.getString(R.string.chd_ElementShouldBeGrayscale);
            case 44: return context.getString(R.string.chd_PhotoWhiteIRDontMatch);
            case 50: return context.getString(R.string.chd_UVDullPaper_MRZ);
            case 51: return context.getString(R.string.chd_FalseLuminiscenceInMRZ);
            case 52: return context.getString(R.string.chd_UVDullPaper_Photo);
            case 53: return context.getString(R.string.chd_UVDullPaper_Blank);
            case 54: return context.getString(R.string.chd_UVDullPaperError);
            case 55: return context.getString(R.string.chd_FalseLuminiscenceInBlank);
            case 60: return context.getString(R.string.chd_BadAreaInAxial);
            case 65: return context.getString(R.string.chd_FalseIPIParameters);
            case 80: return context.getString(R.string.chd_FieldPosCorrector_Highlight_IR);
            case 81: return context.getString(R.string.chd_FieldPosCorrector_Glares_In_Photo_Area);
            case 90: return context.getString(R.string.chd_OVI_IR_Invisible);
            case 91: return context.getString(R.string.chd_OVI_InsufficientArea);
            case 92: return context.getString(R.string.chd_OVI_ColorInvariable);
            case 93: return context.getString(R.string.chd_OVI_BadColor_Front);
            case 94: return context.getString(R.string.chd_OVI_BadColor_Side);
            case 95: return context.getString(R.string.chd_OVI_Wide_Color_Spread);
            case 96: return context.getString(R.string.chd_OVI_BadColor_Percent);
            case 100: return context.getString(R.string.chd_HologramElementAbsent);
            case 101: return context.getString(R.string.chd_Hologram_Side_Top_Images_Absent);
            case 102: return context.getString(R.string.chd_HologramElementPresent);
            case 103: return context.getString(R.string.chd_HologramFramesIsAbsent);
            case 104: return context.getString(R.string.chd_HologramHoloFieldIsAbsent);
            case 110: return context.getString(R.string.chd_PhotoPattern_Interrupted);
            case 111: return context.getString(R.string.chd_PhotoPattern_Shifted);
            case 112: return context.getString(R.string.chd_PhotoPattern_DifferentColors);
            case 113: return context.getString(R.string.chd_PhotoPattern_IR_Visible);
            case 114: return context.getString(R.string.chd_PhotoPattern_Not_Intersect);
            case 115: return context.getString(R.string.chd_PhotoSize_Is_Wrong);
            case 116: return context.getString(R.string.chd_PhotoPattern_InvalidColor);
            case 117: return context.getString(R.string.chd_PhotoPattern_Shifted_Vert);
            case 118: return context.getString(R.string.chd_PhotoPattern_PatternNotFound);
            case 119: return context.getString(R.string.chd_PhotoPattern_DifferentLinesThickness);
            case 120: return context.getString(R.string.chd_Photo_IsNot_Rectangle);
            case 121: return context.getString(R.string.chd_Photo_Corners_Is_Wrong);
            case 122: return context.getString(R.string.chd_DocumentIsCancelling);
            case 130: return context.getString(R.string.chd_TextColorShouldBeBlue);
            case 131: return context.getString(R.string.chd_TextColorShouldBeGreen);
            case 132: return context.getString(R.string.chd_TextColorShouldBeRed);
            case 133: return context.getString(R.string.chd_TextShouldBeBlack);
            case 140: return context.getString(R.string.chd_BarcodeReadedWithErrors);
            case 141: return context.getString(R.string.chd_BarcodeDataFormatError);
            case 142: return context.getString(R.string.chd_BarcodeSizeParamsError);
            case 143: return context.getString(R.string.chd_NotAllBarcodesRead);
            case 150: return context.getString(R.string.chd_PortraitComparison_PortraitsDiffer);
            case 151: return context.getString(R.string.chd_PortraitComparison_NoServiceReply);
            case 152: return context.getString(R.string.chd_PortraitComparison_ServiceError);
            case 153: return context.getString(R.string.chd_PortraitComparison_NotEnoughImages);
            case 154: return context.getString(R.string.chd_PortraitComparison_NoLivePhoto);
            case 155: return context.getString(R.string.chd_PortraitComparison_NoServiceLicense);
            case 156: return context.getString(R.string.chd_PortraitComparison_NoPortraitDetected);
            case 160: return context.getString(R.string.chd_MobileImages_LowLightConditions);
            case 161: return context.getString(R.string.chd_MobileImages_WhileUVNoDifference);
            case 170: return context.getString(R.string.chd_FingerprintsComparisonMismatch);
            case 180: return context.getString(R.string.chd_HoloPhotoFaceNotDetected);
            case 181: return context.getString(R.string.chd_HoloPhotoFaceComparisonFailed);
            case 182: return context.getString(R.string.chd_HoloPhotoFaceGlareInCenterAbsent);
            case 183: return context.getString(R.string.chd_HoloElementShapeError);
            case 184: return context.getString(R.string.chd_AlgorithmStepsError);
            case 185: return context.getString(R.string.chd_HoloAreasNotLoaded);
            case 186: return context.getString(R.string.chd_FinishedByTimeout);
            // The fallback uses the strElement label as its prefix, e.g. diagnose 6 gives that
            // label followed by " 6".
            default: return String.format("%s %d", context.getString(R.string.strElement), elementDiagnose);
        }
    }
}
