package com.ralnevio.common.http;

import com.ralnevio.common.utils.RegulaLog;

import java.lang.reflect.Field;

/**
 * A request of the core to the SDK, or the SDK's response to it: a command code (in a response
 * 0 = executed, 1 = executing), a JSON part and a binary part. The core hands requests in its
 * own class; their public fields of the same names are copied in, and a response goes back as a
 * new object of that class with this one's values.
 */
public class RequestResponseData {
    private static final String[] FIELDS = {"command", "buffer", "json"};
    private static volatile Class<?> coreClass;

    public int command;
    public byte[] buffer;
    public byte[] json;

    public String getJson() {
        return json == null ? null : new String(json);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * This data as an object of the core's class; null before the core sent any request.
     */
    public Object getRequestResponse() {
        if (coreClass == null)
            return null;
        try {
            Object coreObj = coreClass.newInstance();
            for (String name : FIELDS)
                copy(name, this, coreObj);
            return coreObj;
        } catch (Exception e) {
            RegulaLog.e(e);
            return null;
        }
    }

    public void setRequestResponse(Object coreObj) {
        coreClass = coreObj.getClass();
        for (String name : FIELDS)
            copy(name, coreObj, this);
    }

    private static void copy(String name, Object from, Object to) {
        try {
            Field source = from.getClass().getField(name);
            to.getClass().getField(name).set(to, source.get(from));
        } catch (Exception e) {
            RegulaLog.d(e);
        }
    }
}
