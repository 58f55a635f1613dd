package com.ralnevio.documentreader.api.results;

import android.graphics.Bitmap;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.parser.DocReaderStatusVerifier;
import com.ralnevio.documentreader.api.results.authenticity.DocumentReaderAuthenticityResult;
import com.ralnevio.documentreader.api.results.rfid.AccessControlProcedureType;
import com.ralnevio.documentreader.api.results.rfid.Application;
import com.ralnevio.documentreader.api.results.rfid.CertificateChain;
import com.ralnevio.documentreader.api.results.rfid.File;
import com.ralnevio.documentreader.api.results.rfid.RFIDSessionData;
import com.ralnevio.documentreader.api.results.rfid.SecurityObject;
import com.ralnevio.documentreader.api.results.rfid.SignerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Class which store all results(textual and graphical)
 */

public class DocumentReaderResults implements Cloneable
{
    /**
     * Chip page
     */
    public int chipPage;

    /**
     * Processing finished status
     */
    public int processingFinishedStatus;

    /**
     * (for CoreService usage) Internal value, don't use it in your code!!!
     * .
     */
    public boolean highResolution;

    /**
     * More pages available
     */
    public int morePagesAvailable;

    /**
     * Rfid Result
     */
    public int rfidResult;

    /**
     * Mutex for text and graphics
     */
    private static final Object mutex = new Object();

    /**
     * List of graphic fields
     */
    public DocumentReaderGraphicResult graphicResult;

    /**
     * List of text fields
     */
    public DocumentReaderTextResult textResult;

    /**
     * Document position in frame (Coordinates)
     */
    public List<ElementPosition> documentPosition;

    /**
     * Barcode position in frame (Coordinates)
     */
    public List<ElementPosition> barcodePosition;

    /**
     * MRZ position in frame (Coordinates)
     */
    public List<ElementPosition> mrzPosition;

    /**
     * Image Quality
     */
    public List<ImageQualityGroup> imageQuality;

    /**
     * All Document Types called by CoreService. Usually filled in elementType field
     */
    public List<DocumentReaderDocumentType> documentType;

    /**
     * All results in json form
     */
    public String rawResult;

    /**
     * All possible notifications
     */
    public DocumentReaderNotification documentReaderNotification;

    /**
     * Session Data
     */
    public RFIDSessionData rfidSessionData;

    /**
     * Authenticity result
     */
    public DocumentReaderAuthenticityResult authenticityResult;

    /**
     * Barcode result
     */
    public DocumentReaderBarcodeResult barcodeResult;

    /**
     * IR elapsed time
     */
    public int irElapsedTime;

    /**
     * Hologram image tilt type
     */
    public int hologramTiltType = 0;

    public Integer ppmIn;

    /**
     * Internal value, don't use it in your code!
     */
    public int elapsedTime = 0;

    /**
     * Internal value, don't use it in your code!
     */
    public int elapsedTimeRFID = 0;

    /**
     * Internal value, don't use it in your code!
     */
    public String videoCaptureSessionId;

    /**
     * Set graphic and text fields lists to initial state. Don't call it in your code, only internal use.
     */
    public DocumentReaderResults()
    {
        graphicResult = null;
        textResult = null;
        documentPosition = new ArrayList<>();
        barcodePosition = new ArrayList<>();
        mrzPosition = new ArrayList<>();
        imageQuality = new ArrayList<>();
        documentType = new ArrayList<>();
        rawResult = null;
        documentReaderNotification = null;

        rfidResult = 1;
        chipPage = 1;
        morePagesAvailable = -1;
        elapsedTime = 0;
        elapsedTimeRFID = 0;
    }

    /**
     *
     * Get text value of text field by its type
     * If document does not contains such field, method will return null
     * Simple call without params
     * .
     *  @return Text field value
     *
     *  @param fieldType Document reader field type code, that could be used for type
     */
    public String getTextFieldValueByType(int fieldType)
    {
        return getTextFieldValueByType(fieldType, -1, -1, false);
    }

    /**
     *
     * Wrapper for a getTextFieldValueByType(int fieldType) method.
     * Returns first token according to a given fieldType (except single fields)
     * @param fieldType Document reader field type code, that could be used for type
     * @param lcid  Locale ID
     * @return Text value
     */
    public String getTextFieldValueByType( int fieldType,  int lcid)
    {
        return getTextFieldValueByType(fieldType, lcid, -1, false);
    }


    /**
     *
     * Wrapper for a getTextFieldValueByType(int fieldType, int lcid) method.
     * Returns text value from certain source type according to a given fieldType.
     * @param fieldType Document reader field type code, that could be used for type
     * @param lcid  Locale ID
     * @param sourceType Data encoded in this text field (see eRPRM_ResultType description). You should determining data source type to properly parse field contents.
     * @return Text value
     */
    public String getTextFieldValueByType( int fieldType,  int lcid, int sourceType)
    {
        return getTextFieldValueByType(fieldType, lcid, sourceType, false);
    }

    /**
     *
     * Wrapper for a getTextFieldValueByType(int fieldType, int LCID, int sourceType) method.
     * Returns first token according to a given fieldType (except single fields)
     * @param fieldType Document reader field type code, that could be used for type
     * @param lcid  Locale ID
     * @param sourceType Data encoded in this text field (see eRPRM_ResultType description). You should determining data source type to properly parse field contents.
     * @param original Field value flag
     * @return Text value
     */
    public String getTextFieldValueByType( int fieldType,  int lcid, int sourceType, boolean original)
    {
        synchronized (mutex)
        {
            if (textResult != null)
            {
                DocumentReaderTextField field = findByTypeAndLcid(fieldType, lcid);
                if (field != null) {

                    DocumentReaderValue value = findBySource(field, sourceType);

                    if (value != null)
                    {
                        if (original)
                            return value.originalValue;
                        else
                            return value.value;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Get text field structure
     * @param fieldType Document reader field type code, that could be used for type
     * @return Text field with value
     */
    public DocumentReaderTextField getTextFieldByType( int fieldType)
    {
        return getTextFieldByType(fieldType, -1);
    }

    /**
     * Get text field structure by type and lcid
     * @param fieldType Document reader field type code, that could be used for type
     * @param lcid  Locale ID
     * @return Text field with value
     */
    public DocumentReaderTextField getTextFieldByType( int fieldType,  int lcid)
    {
        return findByTypeAndLcid(fieldType, lcid);
    }

    /**
     * Get text field status by type
     * @param fieldType Document reader field type code, that could be used for type
     * @return Status
     */
    public int getTextFieldStatusByType( int fieldType)
    {
        return getTextFieldStatusByType(fieldType, 0);
    }

    /**
     * Get text field status by type and lcid
     * @param fieldType Document reader field type code, that could be used for type
     * @param lcid  Locale ID
     * @return Status
     */
    public int getTextFieldStatusByType( int fieldType,  int lcid)
    {
        synchronized (mutex) {
            if (textResult != null)
            {
                DocumentReaderTextField field = findByTypeAndLcid(fieldType, lcid);
                if (field != null)
                    return field.status;
            }
            return 2;
        }
    }

    /**
     * Get text value of text field by its type and sourceType
     * If document does not contains such field, method will return null
     * @param fieldType Document reader field type code, that could be used for type
     * @param sourceType Data source types
     */
    public String getTextFieldValueByTypeAndSource( int fieldType,  int sourceType)
    {
        return getTextFieldValueByType(fieldType, -1, sourceType, false);
    }

    /**
     * Get text value of text field by its type and sourceType
     * If document does not contains such field, method will return null
     * @param fieldType Document reader field type code, that could be used for type
     * @param sourceType Data source types
     * @param  original  When True returns original value, otherwise value
     * @return  Original text value (Text color related) or text value
     */
    public String getTextFieldValueByTypeAndSource( int fieldType,  int sourceType,  boolean original)
    {
        return getTextFieldValueByType(fieldType, -1, sourceType, original);
    }

    /**
     * Get graphic field by type and source
     * @param fieldType Document reader field type code, that could be used for type
     * @param source result type
     * @return Graphic Field
     */
    public DocumentReaderGraphicField getGraphicFieldByType( int fieldType,  int source)
    {
        return getGraphicFieldByType(fieldType, source, -1);
    }

    /**
     * Get graphic field by type and source
     * @param fieldType Document reader field type code, that could be used for type
     * @param source result type
     * @param pageIndex Page index
     * @return Graphic Field
     */
    public DocumentReaderGraphicField getGraphicFieldByType( int fieldType,  int source,  int pageIndex)
    {
        return getGraphicFieldByType(fieldType, source, pageIndex, 0);
    }

    /**
     * Get graphic field by type, light and source
     * @param fieldType Document reader field type code, that could be used for type
     * @param source An integer value that should be combined from available source types (see Source types)
     * @param pageIndex Page index
     * @param light Light
     * @return Graphic Field
     */
    public DocumentReaderGraphicField getGraphicFieldByType( int fieldType,  int source,  int pageIndex,  int light)
    {
        synchronized (mutex) {
            if (graphicResult != null)
            {
                ArrayList<DocumentReaderGraphicField> fields = new ArrayList<>();

                for (DocumentReaderGraphicField field : graphicResult.fields)
                {
                    if (field.fieldType == fieldType && (pageIndex == -1 || field.pageIndex == pageIndex))
                        fields.add(field);
                }

                if (source != -1)
                {
                    ListIterator<DocumentReaderGraphicField> iter = fields.listIterator();
                    while (iter.hasNext())
                    {
                        if (iter.next().sourceType != source)
                            iter.remove();
                    }
                }

                if (light != 0)
                {
                    ListIterator<DocumentReaderGraphicField> iter = fields.listIterator();
                    while (iter.hasNext())
                    {
                        if (iter.next().light != light)
                            iter.remove();
                    }
                }

                if (fields.size() > 0)
                {
                    return fields.get(0);
                }
            }
            return null;
        }
    }

    /**
     *
     *   Extract Image field by type
     *   Returns the bitmap from graphical field of a given pageIndex
     *   @param fieldType Document reader field type code, that could be used for type
     *   @param source An integer value that should be combined from available source types
     *   @param pageIndex  Page Index
     *   @param light Light
     */
    public Bitmap getGraphicFieldImageByType( int fieldType,  int source,  int pageIndex,  int light)
    {
        DocumentReaderGraphicField graphicField = getGraphicFieldByType(fieldType, source, pageIndex, light);
        return graphicField != null ? graphicField.getBitmap(): null;
    }

    /**
     *
     *   Extract Image field by type
     *   Returns the bitmap from graphical field of a given pageIndex
     *   @param fieldType Document reader field type code, that could be used for type
     *   @param source An integer value that should be combined from available source types
     *   @param pageIndex  Page Index
     */
    public Bitmap getGraphicFieldImageByType( int fieldType,  int source,  int pageIndex)
    {
        return getGraphicFieldImageByType(fieldType, source, pageIndex, 0);
    }

    /**
     *
     *   Extract Image field by type
     *   Returns the bitmap from graphical field of a given pageIndex
     *   @param fieldType Document reader field type code, that could be used for type
     *   @param source An integer value that should be combined from available source types
     */
    public Bitmap getGraphicFieldImageByType( int fieldType,  int source)
    {
        return getGraphicFieldImageByType(fieldType, source, -1);
    }

    /**
     *
     *   Extract Image field by type
     *   Returns the bitmap from graphical field of a given pageIndex
     *   @param fieldType Document reader field type code, that could be used for type
     */
    public Bitmap getGraphicFieldImageByType( int fieldType)
    {
        return getGraphicFieldImageByType(fieldType, -1);
    }

    /**
     * Get quality result of element
     * @param typeOfCheck (see eRPRM_QualityCheckType)
     */
    public int getQualityResult( int typeOfCheck)
    {
        return getQualityResult(typeOfCheck, -1, 0);
    }

    /**
     * Get quality result of element
     * @param typeOfCheck (see eRPRM_QualityCheckType)
     * @param securityFeature (see eSecurityFeatureType)
     */
    public int getQualityResult( int typeOfCheck,  int securityFeature)
    {
        return getQualityResult(typeOfCheck, securityFeature, 0);
    }

    /**
     * Get quality result of element
     * @param typeOfCheck (see eRPRM_QualityCheckType)
     * @param securityFeature (see eSecurityFeatureType)
     * @param pageIndex Page index
     */
    public int getQualityResult( int typeOfCheck,  int securityFeature,  int pageIndex)
    {
        synchronized (mutex) {
            int qualityResult = 2;
            if (imageQuality != null)
            {
                for (ImageQualityGroup group : imageQuality)
                {
                    if (group == null || group.pageIndex != pageIndex) continue;
                    for (ImageQuality element : group.imageQualityList)
                    {
                        if (element.type == typeOfCheck)
                        {
                            if (securityFeature == -1)
                            {
                                if (element.result == 0)
                                {
                                    qualityResult = 0;
                                    break;
                                }
                                else if (element.result == 1)
                                    qualityResult = element.result;
                            }
                            else if (element.featureType == securityFeature)
                            {
                                qualityResult = element.result;
                                break;
                            }
                        }
                    }
                }
            }
            return qualityResult;
        }

    }

    /**
     * Get text field by fieldType and lcid.
     * @param fieldType Document reader field type code, that could be used for type
     * @param lcid Locale ID
     * @return Text field
     */
    private DocumentReaderTextField findByTypeAndLcid( int fieldType,  int lcid)
    {
        ArrayList<DocumentReaderTextField> tmpList = new ArrayList<>();
        if (textResult != null && textResult.fields != null)
        {
            for (DocumentReaderTextField field : textResult.fields)
            {
                if (field.fieldType == fieldType)
                    tmpList.add(field);
            }

            if (tmpList.size() > 0)
            {
                if (lcid == -1)
                {
                    for (DocumentReaderTextField field : tmpList)
                    {
                        if (field.lcid == 0)
                        {
                            return field;
                        }
                    }
                    // no field without locale: fall back to the first one found
                    return tmpList.get(0);
                }
                else
                {
                    for (DocumentReaderTextField field : tmpList)
                    {
                        if (field.lcid == lcid)
                        {
                            return field;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Get text value from field by source type from filtered values.
     * @param textField filtered text field
     * @param sourceType result type
     */
    private DocumentReaderValue findBySource(DocumentReaderTextField textField,  int sourceType)
    {
        if (sourceType == -1)
        {
            // no source given: try the preferred source types in order
            DocumentReaderValue valueGen = findBySource(textField, 3);
            if (valueGen != null)
                return valueGen;
            valueGen = findBySource(textField, 18);
            if (valueGen != null)
                return valueGen;
            valueGen = findBySource(textField, 17);
            return valueGen;
        }
        for (DocumentReaderValue value : textField.values)
        {
            if (value.sourceType == sourceType)
            {
                return value;
            }
        }
        return null;
    }

    public void clear()
    {
        if (graphicResult != null)
            if (graphicResult.fields != null)
                graphicResult.fields.clear();
        if (textResult != null)
            if (textResult.fields != null)
                textResult.fields.clear();
        if (documentPosition != null)
            documentPosition.clear();
        if (documentType != null)
            documentType.clear();
        if (mrzPosition != null)
            mrzPosition.clear();
        if (barcodePosition != null)
            barcodePosition.clear();

        if (imageQuality != null)
        {
            for (ImageQualityGroup group : imageQuality)
            {
                if (group.imageQualityList != null)
                    group.imageQualityList.clear();
            }

            imageQuality.clear();
        }

        if (rfidSessionData != null)
        {
            if (rfidSessionData.accessControls != null)
            {
                for (AccessControlProcedureType acc : rfidSessionData.accessControls)
                {
                    if (acc.notifications != null)
                        acc.notifications.clear();
                }

                rfidSessionData.accessControls.clear();
            }

            if (rfidSessionData.applications != null)
            {
                for (Application app : rfidSessionData.applications)
                {
                    if (app.files != null)
                    {
                        for (File file : app.files)
                        {
                            if (file.docFieldsGraphics != null)
                                file.docFieldsGraphics.clear();
                            if (file.docFieldsOriginals != null)
                                file.docFieldsOriginals.clear();
                            if (file.docFieldsText != null)
                                file.docFieldsText.clear();
                            if (file.notifications != null)
                                file.notifications.clear();
                        }
                        app.files.clear();
                    }
                }

                rfidSessionData.applications.clear();
            }

            if (rfidSessionData.securityObjects != null)
            {
                for (SecurityObject securityObject : rfidSessionData.securityObjects)
                {
                    if (securityObject.notifications != null)
                        securityObject.notifications.clear();
                    if (securityObject.signerInfos != null)
                    {
                        for (SignerInfo signerInfo : securityObject.signerInfos)
                        {
                            if (signerInfo.issuer != null)
                            {
                                if (signerInfo.issuer.attributes != null)
                                    signerInfo.issuer.attributes.clear();
                            }
                            if (signerInfo.signedAttributes != null)
                                signerInfo.signedAttributes.clear();
                            if (signerInfo.certificateChain != null)
                            {
                                for (CertificateChain chain : signerInfo.certificateChain)
                                {
                                    if (chain.extensions != null)
                                        chain.extensions.clear();
                                    if (chain.issuer != null)
                                    {
                                        if (chain.issuer.attributes != null)
                                            chain.issuer.attributes.clear();
                                    }
                                    if (chain.notifications != null)
                                        chain.notifications.clear();
                                    if (chain.subject != null)
                                    {
                                        if (chain.subject.attributes != null)
                                            chain.subject.attributes.clear();
                                    }
                                }

                                signerInfo.certificateChain.clear();
                            }

                            if (signerInfo.notifications != null)
                                signerInfo.notifications.clear();
                        }

                        securityObject.signerInfos.clear();
                    }
                }

                rfidSessionData.securityObjects.clear();
            }
        }
    }

    /**
     * No call required in your code, results will return automatically. Extract all results data from JSON format and save in necessary classes.
     * @param json String Json Format
     * @return DocumentReaderResult
     */
    public static DocumentReaderResults fromJson(String json)
    {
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

    /**
     * No call required in your code, results will return automatically. Extract all results data from JSON format and save in necessary classes.
     * @param jsonObject JSON Json format string
     * @return Return main class
     */
    public static DocumentReaderResults fromJson(JSONObject jsonObject)
    {
        if (jsonObject == null)
            return null;

        DocumentReaderResults results = new DocumentReaderResults();
        results.chipPage = jsonObject.optInt("ChipPage", -1);
        results.hologramTiltType = jsonObject.optInt("hologramTiltType", 0);
        results.processingFinishedStatus = jsonObject.optInt("ProcessingFinished", 0);
        results.morePagesAvailable = jsonObject.optInt("MorePagesAvailable");
        results.rfidResult = jsonObject.optInt("RfidResult");
        results.highResolution = jsonObject.optBoolean("HighResolution");
        results.graphicResult = DocumentReaderGraphicResult.fromJson(jsonObject.optJSONObject("GraphicResult"));
        results.textResult = DocumentReaderTextResult.fromJson(jsonObject.optJSONObject("TextResult"));

        JSONArray imageQuality = jsonObject.optJSONArray("ImageQuality");
        if (imageQuality != null)
            for (int i = 0; i < imageQuality.length(); i++)
            {
                ImageQualityGroup imageQualityGroup = ImageQualityGroup.fromJson(imageQuality.optJSONObject(i));
                if (imageQualityGroup != null)
                    results.imageQuality.add(imageQualityGroup);

            }

        results.documentPosition = getDocumentPositions(jsonObject, "DocumentPosition");
        results.barcodePosition = getDocumentPositions(jsonObject, "BarcodePosition");
        results.mrzPosition = getDocumentPositions(jsonObject, "MrzPosition");

        JSONArray docType = jsonObject.optJSONArray("DocumentType");
        if (docType != null)
            for (int i = 0; i < docType.length(); i++)
            {
                DocumentReaderDocumentType documentType = DocumentReaderDocumentType.fromJson(docType.optJSONObject(i));
                if (documentType != null)
                    results.documentType.add(documentType);
            }

        results.rawResult = jsonObject.optString("JsonResult");
        results.rfidSessionData = RFIDSessionData.fromJson(jsonObject.optJSONObject("RfidSessionData"));
        results.authenticityResult = DocumentReaderAuthenticityResult.fromJson(jsonObject.optJSONObject("AuthenticityResult"));
        results.barcodeResult = DocumentReaderBarcodeResult.fromJson(jsonObject.optJSONObject("BarcodeResult"));
        results.elapsedTime = jsonObject.optInt("elapsedTime", 0);
        results.elapsedTimeRFID = jsonObject.optInt("elapsedTimeRFID", 0);
        return results;
    }

    /**
     * Get position of document in capturing frame
     * @param jsonName name of an object in json
     * @return Class With coordinates of document in frame
     */
    private static List<ElementPosition> getDocumentPositions(JSONObject jsonObject, String jsonName)
    {
        List<ElementPosition> elementPositions = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray(jsonName);

        if (jsonArray != null)
            for (int i = 0; i < jsonArray.length(); i++)
            {
                ElementPosition position = ElementPosition.fromJson(jsonArray.optJSONObject(i));
                if (position != null)
                    elementPositions.add(position);
            }

        return elementPositions;
    }

    /**
     * No call required in your code, wrapper method for a debug purposes
     * @return String result that you could save for the debug purposes
     */
    public String toJson()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ChipPage", chipPage);
            jsonObject.put("OverallResult", getOverallResult());
            jsonObject.put("ProcessingFinished", processingFinishedStatus);
            jsonObject.put("MorePagesAvailable", morePagesAvailable);
            jsonObject.put("RfidResult", rfidResult);
            jsonObject.put("HighResolution", highResolution);
            jsonObject.put("elapsedTime", elapsedTime);
            jsonObject.put("elapsedTimeRFID", elapsedTimeRFID);

            if (graphicResult != null)
            {
                String graphics = graphicResult.toJson();
                if (graphics != null)
                    jsonObject.put("GraphicResult", new JSONObject(graphics));
            }

            if (textResult != null)
            {
                String text = textResult.toJson();
                if (text != null)
                    jsonObject.put("TextResult", new JSONObject(text));
            }

            if (documentPosition != null)
                if (documentPosition.size() > 0)
                    jsonObject.put("DocumentPosition", convertElementPositionsToJSONArray(documentPosition));
            if (barcodePosition != null)
                if (barcodePosition.size() > 0)
                    jsonObject.put("BarcodePosition", convertElementPositionsToJSONArray(barcodePosition));

            if (mrzPosition != null)
                if (mrzPosition.size() > 0)
                    jsonObject.put("MrzPosition", convertElementPositionsToJSONArray(mrzPosition));

            if (imageQuality != null)
                if (imageQuality.size() > 0)
                {
                    JSONArray qualityJsonArray = new JSONArray();
                    for (ImageQualityGroup qualityGroup : imageQuality)
                    {
                        if (qualityGroup == null)
                            continue;
                        String quality = qualityGroup.toJson();
                        if (quality != null)
                            qualityJsonArray.put(new JSONObject(quality));
                    }
                    jsonObject.put("ImageQuality", qualityJsonArray);
                }

            if (documentType != null)
                if (documentType.size() > 0)
                {
                    JSONArray documentTypeJsonArray = new JSONArray();
                    for (DocumentReaderDocumentType documentReaderDocumentType : documentType)
                    {
                        if (documentReaderDocumentType == null)
                            continue;
                        String documentTypeJson = documentReaderDocumentType.toJson();
                        if (documentTypeJson != null)
                            documentTypeJsonArray.put(new JSONObject(documentTypeJson));
                    }

                    jsonObject.put("DocumentType", documentTypeJsonArray);
                }

            if (rawResult != null)
                jsonObject.put("JsonResult", rawResult);

            if (rfidSessionData != null)
            {
                String sessionData = rfidSessionData.toJson();

                if (sessionData != null)
                    jsonObject.put("RfidSessionData", new JSONObject(sessionData));
            }

            if (authenticityResult != null)
            {
                String authenticityResultStr = authenticityResult.toJson();

                if (authenticityResultStr != null)
                    jsonObject.put("AuthenticityResult", new JSONObject(authenticityResultStr));
            }

            if (barcodeResult != null)
            {
                String barcodeResultStr = barcodeResult.toJson();
                if (barcodeResultStr != null)
                    jsonObject.put("BarcodeResult", new JSONObject(barcodeResultStr));
            }

            return jsonObject.toString();
        }
        catch (Exception e)
        {
            RegulaLog.d(e);
            return null;
        }
    }

    /**
     * Clone DocumentReaderResult
     */
    @Override
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            RegulaLog.d(e);
        }
        return null;
    }

    private static JSONArray convertElementPositionsToJSONArray(List<ElementPosition> elementPositions)
    {
        JSONArray elementPositionJSONArray = new JSONArray();
        for (ElementPosition position : elementPositions)
        {
            if (position == null)
                continue;
            String jsonString = position.toJson();
            try
            {
                if (jsonString != null)
                    elementPositionJSONArray.put(new JSONObject(jsonString));
            }
            catch (JSONException e)
            {
                RegulaLog.e(e);
            }
        }

        return elementPositionJSONArray;
    }

    /**
     * Calculate overall result status
     * @return Calculated overall result status
     */
    public int getOverallResult()
    {
        int status = 2;
        if (textResult != null)
            status = DocReaderStatusVerifier.verifyResultStatus(textResult.status, status);
        if (authenticityResult != null)
        {
            status = DocReaderStatusVerifier.verifyResultStatus(authenticityResult.getStatus(), status);
        }

        if (rfidSessionData != null)
        {
            if(rfidSessionData.sessionDataStatus != null){
                status = DocReaderStatusVerifier.verifyResultStatus(rfidSessionData.sessionDataStatus.overallStatus, status);
            }
        }

        return status;
    }


}
