package com.ralnevio.documentreader.api.references;

import com.ralnevio.common.utils.RegulaLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls into the core by reflection (the core is a separate part of the app, found by name).
 */
public class ReferenceManager {

    /**
     * The public method of the object's class (or of the class itself, when a Class is given),
     * or null when there is none.
     */
    public static Method getExecutionCallbackMethod(Object target, String name, Class<?>... parameterTypes) {
        if (target == null)
            return null;
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            RegulaLog.e(e);
            return null;
        }
    }

    /**
     * Calls the method on the target (null for a static method) and returns its result; null
     * when there is no method or the call failed.
     */
    public static Object executeCallback(Object target, Method method, Object... args) {
        if (method == null)
            return null;
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            RegulaLog.e(e.getCause() != null ? e.getCause() : e);
        } catch (Exception e) {
            RegulaLog.e(e);
        }
        return null;
    }
}
