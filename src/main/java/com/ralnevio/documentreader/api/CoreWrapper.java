/*
 * Forwards API calls to a native wrapper object in the core library, reached only by reflection.
 * The constructor calls the core's static init method once. Every operation then fetches the
 * wrapper again through the static getter and calls a method named by a CoreCommands constant,
 * passing its parameter types and arguments to ReferenceManager. Image lists and PKD certificates
 * are first rebuilt as typed arrays of core-class instances, by copying public fields with
 * matching names. The sender callback is adapted so the core exchanges raw objects while callers
 * work with RequestResponseData.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;
import com.ralnevio.documentreader.api.references.ReferenceManager;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

class CoreWrapper {

    /**
     * These strings must equal the core method names exactly, including case, since lookup is by
     * name (for example "Process" and "ReadRFID" are capitalised).
     */
    static class CoreCommands {
        static final String METHOD_INIT_NATIVE_WRAPPER = "initNativeWrapper";
        static final String METHOD_GET_NATIVE_WRAPPER = "getNativeWrapper";
        static final String METHOD_SET_ENABLE_LOGS = "setEnableLogs";
        static final String METHOD_PROCESS = "Process";
        static final String METHOD_READ_RFID = "ReadRFID";
        static final String METHOD_SET_SENDER = "SetSender";
        static final String METHOD_ADD_PKD_CERTIFICATES = "AddPKDCertificates";
        static final String METHOD_CLEAR_PKD_CERTIFICATES = "ClearPKDCertificates";
    }

    private final String CLASS_NATIVE_WRAPPER = "com.ralnevio.core.NativeWrapper";

    /**
     * Fails fast with NullPointerException when the core class is missing or its init call returns
     * null. Resources are initialised only after core init succeeds.
     */
    CoreWrapper(Context context, String rootFilePath) {
        Class cls;
        try {
            cls = Class.forName(CLASS_NATIVE_WRAPPER);
        } catch (ClassNotFoundException e) {
            throw new NullPointerException("Core API is absent. You should include Core API to your project.");
        }
        Object res = ReferenceManager.executeCallback(
                null,
                ReferenceManager.getExecutionCallbackMethod(
                        cls,
                        CoreCommands.METHOD_INIT_NATIVE_WRAPPER)
        );
        if (res == null) {
            throw new NullPointerException("Core was not initialized. API and Core versions are not compatible");
        }

        DocumentReaderResources.initResources(context, rootFilePath);
    }

    /**
     * Not cached: each operation looks the class up and calls the static getter again, and a null
     * wrapper throws rather than being passed on.
     */
    private Object getNativeWrapper() {
        Class cls;
        try {
            cls = Class.forName(CLASS_NATIVE_WRAPPER);
        } catch (ClassNotFoundException e) {
            throw new NullPointerException("Core API is absent. You should include Core API to your project.");
        }

        Object res = ReferenceManager.executeCallback(
                null,
                ReferenceManager.getExecutionCallbackMethod(
                        cls,
                        CoreCommands.METHOD_GET_NATIVE_WRAPPER)
        );
        if (res == null) {
            throw new NullPointerException("API and Core versions are not compatible");
        }
        return res;
    }

    public void setEnableLogs(boolean value) {
        Object nativeWrapper = getNativeWrapper();
        String methodName = CoreCommands.METHOD_SET_ENABLE_LOGS;
        ReferenceManager.executeCallback(
                nativeWrapper,
                ReferenceManager.getExecutionCallbackMethod(
                        nativeWrapper,
                        methodName,
                        boolean.class
                ),
                value
        );
    }

    /**
     * The Context may be null, as the three-argument overload shows. The return value is cast to
     * String, so the core method must return a String or null.
     */
    String Process(Context context, int index, byte[] bmpArray, String docFormat) {
        Object nativeWrapper = getNativeWrapper();
        String methodName = CoreCommands.METHOD_PROCESS;
        return (String) ReferenceManager.executeCallback(
                nativeWrapper,
                ReferenceManager.getExecutionCallbackMethod(
                        nativeWrapper,
                        methodName,
                        Context.class,
                        int.class,
                        byte[].class,
                        String.class
                ),
                context,
                index,
                bmpArray,
                docFormat
        );
    }

    /**
     * Delegates with a null Context so the same four-parameter core method is used.
     */
    String Process(int index, byte[] bmpArray, String docFormat) {
        return Process(null, index, bmpArray, docFormat);
    }

    /**
     * For two images this builds an ImageResult[2], fills each slot from getImageResult, and looks
     * the method up with ImageResult[] as the array parameter type so the signature matches. A
     * missing core class makes Array.newInstance throw NullPointerException.
     */
    String Process(int state, CoreImageData[] imageList, String docFormat, byte[] scenario) {
        Object[] resData = (Object[]) Array.newInstance(CoreImageData.getImageResultClass(), imageList.length);
        for (int i = 0; i < imageList.length; i++) {
            Array.set(resData, i, imageList[i].getImageResult());
        }
        Object nativeWrapper = getNativeWrapper();
        String methodName = CoreCommands.METHOD_PROCESS;
        // Context is always passed as null on this path.
        return (String) ReferenceManager.executeCallback(
                nativeWrapper,
                ReferenceManager.getExecutionCallbackMethod(
                        nativeWrapper,
                        methodName,
                        Context.class, int.class, resData.getClass(), String.class, byte[].class
                ),
                null, state, resData, docFormat, scenario
        );
    }

    String ReadRFID(String input) {
        Object nativeWrapper = getNativeWrapper();
        String methodName = CoreCommands.METHOD_READ_RFID;
        return (String) ReferenceManager.executeCallback(
                nativeWrapper,
                ReferenceManager.getExecutionCallbackMethod(
                        nativeWrapper,
                        methodName,
                        String.class
                ),
                input
        );
    }

    void SetSender(final DataTransceiver dataTransceiver) {
        Object nativeWrapper = getNativeWrapper();
        String methodName = CoreCommands.METHOD_SET_SENDER;

        // The core calls send with a raw object. It is wrapped in RequestResponseData, handed to
        // the caller's transceiver, and the raw object is pulled back out. If the transceiver
        // returns null, getRequestResponse throws NullPointerException.
        DataTransceiverWrapper dataTransceiverWrapper = new DataTransceiverWrapper() {
            @Override
            public Object send(Object objRequest) {
                RequestResponseData request = new RequestResponseData();
                request.setRequestResponse(objRequest);
                RequestResponseData response = dataTransceiver.send(request);
                return response.getRequestResponse();
            }
        };

        // Registered under parameter type Object, so the core sees only the wrapper interface,
        // never the public DataTransceiver.
        ReferenceManager.executeCallback(
                nativeWrapper,
                ReferenceManager.getExecutionCallbackMethod(
                        nativeWrapper,
                        methodName,
                        Object.class
                ),
                dataTransceiverWrapper
        );
    }

    void AddPKDCertificates(List<PKDCertificate> certificates) {
        // Same typed-array pattern as the image overload. An empty list still yields a zero-length
        // array, which is passed to the core.
        Object[] res = (Object[]) Array.newInstance(getCorePKDCertificateClass(), certificates.size());
        for (int i = 0; i < certificates.size(); i++) {
            Array.set(res, i, convertPKDCertificateToCoreObject(certificates.get(i)));
        }

        Object nativeWrapper = getNativeWrapper();
        String methodName = CoreCommands.METHOD_ADD_PKD_CERTIFICATES;
        // the array is wrapped so it is passed as a single argument, not spread as varargs
        ReferenceManager.executeCallback(
                nativeWrapper,
                ReferenceManager.getExecutionCallbackMethod(
                        nativeWrapper,
                        methodName,
                        res.getClass()
                ),
                new Object[]{res}
        );
    }

    void ClearPKDCertificates() {
        Object nativeWrapper = getNativeWrapper();
        String methodName = CoreCommands.METHOD_CLEAR_PKD_CERTIFICATES;
        ReferenceManager.executeCallback(
                nativeWrapper,
                ReferenceManager.getExecutionCallbackMethod(
                        nativeWrapper,
                        methodName
                )
        );
    }

    static Class getCorePKDCertificateClass() {
        String class_name = "com.ralnevio.core.PKDCertificate";
        Class cls = null;
        try {
            cls = Class.forName(class_name);
        } catch (ClassNotFoundException e) {
            RegulaLog.d(e);
        }
        return cls;
    }

    /**
     * Each field copy calls getCorePKDCertificateClass again, and each call repeats the
     * Class.forName lookup. If that class is absent, newInstance is called on null and the
     * NullPointerException is not caught.
     */
    static Object convertPKDCertificateToCoreObject(PKDCertificate certificate) {
        Object res = null;

        try {
            res = getCorePKDCertificateClass().newInstance();
        } catch (InstantiationException e) {
            RegulaLog.d(e);
        } catch (IllegalAccessException e) {
            RegulaLog.d(e);
        }

        if (res != null) {
            for (Field fieldI : certificate.getClass().getFields()) {
                // Final fields are skipped, and a name missing on the core side is logged and
                // skipped, matching CoreImageData.
                if (!Modifier.isFinal(fieldI.getModifiers())) {
                    try {
                        getCorePKDCertificateClass().getField(fieldI.getName()).set(res, fieldI.get(certificate));
                    } catch (IllegalAccessException e) {
                        RegulaLog.d(e);
                    } catch (NoSuchFieldException e) {
                        RegulaLog.d(e);
                    }
                }
            }
        }

        return res;
    }

    /**
     * Shape the core invokes, with untyped request and response objects.
     */
    interface DataTransceiverWrapper {
        Object send(Object objRequest);
    }

    /**
     * Public callback that callers implement, working with RequestResponseData rather than core
     * objects.
     */
    public interface DataTransceiver {
        RequestResponseData send(RequestResponseData request);
    }

}
