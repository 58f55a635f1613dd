/*
 * Holds one image's bytes and metadata, and copies them by reflection into and out of an instance
 * of the core ImageResult class, which is only ever reached through its name. getImageResult
 * builds a filled core object, and setImageResult reads one back. Fields are paired by name, so
 * both classes must declare public fields with the same names and types. A field with no match is
 * logged and skipped, not reported.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.utils.RegulaLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

class CoreImageData {
    public byte[] imgBytes;
    public int width;
    public int height;
    public int light;
    public int type;
    public int exposure;
    public int pageIndex;

    /**
     * Throws NullPointerException if the core class cannot be loaded. If the instance cannot be
     * created, the failure is only logged and null is returned.
     */
    Object getImageResult(){
        Object res = null;
        Class cls;
        try {
             cls = Class.forName("com.ralnevio.core.ImageResult");
        } catch (ClassNotFoundException e) {
            throw new NullPointerException("Core API is absent. You should include Core API to your project.");
        }
        try {
            res = cls.newInstance();
        } catch (InstantiationException e) {
            RegulaLog.d(e);
        } catch (IllegalAccessException e) {
            RegulaLog.d(e);
        }
        if (res != null) {
            for (Field fieldI : this.getClass().getFields()) {
                // Final fields are skipped because Field.set cannot write to them without changing
                // access.
                if (!Modifier.isFinal(fieldI.getModifiers())) {
                    try {
                        cls.getField(fieldI.getName()).set(res, fieldI.get(this));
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

    void setImageResult(Object imageResult){
        // Iterates the core object's fields, so any core field this class lacks raises
        // NoSuchFieldException, which is logged, and the copy continues.
        for (Field fieldI : imageResult.getClass().getFields()) {
            if (!Modifier.isFinal(fieldI.getModifiers())) {
                try {
                    this.getClass().getField(fieldI.getName()).set(this, fieldI.get(imageResult));
                } catch (IllegalAccessException e) {
                    RegulaLog.d(e);
                } catch (NoSuchFieldException e) {
                    RegulaLog.d(e);
                }
            }
        }
    }

    /**
     * Unlike getImageResult, this returns null when the class is absent, so a caller passing the
     * result to Array.newInstance gets a NullPointerException there.
     */
    static Class getImageResultClass() {
        Class cls = null;
        try {
            cls = Class.forName("com.ralnevio.core.ImageResult");
        } catch (ClassNotFoundException e) {
            RegulaLog.d(e);
        }
        return  cls;
    }

}
