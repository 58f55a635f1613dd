/*
 * Stand-in for the native ID engine: proxy of one of its objects, forwarding to the stand-in
 * jniSmartIdEngineJNI (plain Java, no native library).
 */
package biz.garretec.smartid.swig;

public class RecognitionResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RecognitionResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_RecognitionResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector GetStringFieldNames() {
    return new StringVector(jniSmartIdEngineJNI.RecognitionResult_GetStringFieldNames(swigCPtr, this), true);
  }

  public StringField GetStringField(String name) throws RuntimeException {
    return new StringField(jniSmartIdEngineJNI.RecognitionResult_GetStringField(swigCPtr, this, name), false);
  }

  public boolean IsTerminal() {
    return jniSmartIdEngineJNI.RecognitionResult_IsTerminal(swigCPtr, this);
  }

}
