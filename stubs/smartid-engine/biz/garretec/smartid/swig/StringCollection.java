/*
 * Stand-in for the native ID engine: proxy of one of its objects, forwarding to the stand-in
 * jniSmartIdEngineJNI (plain Java, no native library).
 */
package biz.garretec.smartid.swig;

public class StringCollection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
