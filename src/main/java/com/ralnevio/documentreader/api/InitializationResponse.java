/*
 * Holds the license outcome of initialization parsed from the core's JSON reply: message, logo
 * flag, status, error code and RFID availability. InitTask fills it with fromJson and reads
 * getResponseCode and getMessage when reporting the result.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

class InitializationResponse {
    private boolean mShowLogo = false, mStatus = false, mRfidAvaliable;
    /**
     * Reported as the message until a reply with a license object has been parsed.
     */
    private String mMessage = "Not checked";
    private int mResponseCode;

    /**
     * Reads license.message, showLogo, status and errorCode, then initialized.rfid. A null
     * argument or a missing "license" changes nothing. If only "initialized" is missing, the
     * license fields are already updated and mRfidAvaliable keeps its old value.
     */
    void fromJson(JSONObject json)
    {
        if (json == null)
        {
            return;
        }

        try
        {
            JSONObject licenseJson = json.getJSONObject("license");
            mMessage = licenseJson.optString("message", "Not checked");
            mShowLogo = licenseJson.optBoolean("showLogo", false);
            mStatus = licenseJson.optBoolean("status", false);
            // A missing errorCode reads as 0, which InitTask treats as lic_OK.
            mResponseCode = licenseJson.optInt("errorCode", 0);

            JSONObject initView = json.getJSONObject("initialized");

            mRfidAvaliable = initView.optBoolean("rfid", false);
        }
        catch (Exception ex)
        {
			RegulaLog.d(ex);
        }
    }

    public InitializationResponse(){};

    public boolean isStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isShowLogo() {
        return mShowLogo;
    }

    public boolean isRfidAvailable()
    {
        return mRfidAvaliable;
    }

    int getResponseCode()
    {
        return mResponseCode;
    }
}
