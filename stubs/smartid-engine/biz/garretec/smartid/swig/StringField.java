/*
 * Stand-in for the native ID engine: proxy of one of its objects, forwarding to the stand-in
 * jniSmartIdEngineJNI (plain Java, no native library).
 */
package biz.garretec.smartid.swig;

public class StringField {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringField(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public boolean IsAccepted() {
    return jniSmartIdEngineJNI.StringField_IsAccepted(swigCPtr, this);
  }

  public String GetUtf8Value() {
    return jniSmartIdEngineJNI.StringField_GetUtf8Value(swigCPtr, this);
  }

}
