package com.ralnevio.common.http;

import com.ralnevio.common.utils.RegulaLog;

import java.lang.reflect.Field;

/**
 * A request of the core to the SDK, or the SDK's response to it: a command code (in a response
 * 0 = executed, 1 = executing), a JSON part and a binary part. The core hands its own request
 * object; its public fields of the same names are copied in and, for the response, back out.
 */
public class RequestResponseData {
    public int command;
    public byte[] buffer;
    public byte[] json;

    private Object requestResponse;

    public String getJson() {
        return json == null ? null : new String(json);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * The core's object with the values of this one.
     */
    public Object getRequestResponse() {
        if (requestResponse != null)
            for (Field field : fields())
                try {
                    requestResponse.getClass().getField(field.getName()).set(requestResponse, field.get(this));
                } catch (Exception e) {
                    RegulaLog.d(e);
                }
        return requestResponse;
    }

    public void setRequestResponse(Object coreObj) {
        requestResponse = coreObj;
        if (coreObj != null)
            for (Field field : fields())
                try {
                    field.set(this, coreObj.getClass().getField(field.getName()).get(coreObj));
                } catch (Exception e) {
                    RegulaLog.d(e);
                }
    }

    private static Field[] fields() {
        try {
            return new Field[]{RequestResponseData.class.getField("command"),
                    RequestResponseData.class.getField("buffer"),
                    RequestResponseData.class.getField("json")};
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
