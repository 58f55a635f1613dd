/*
 * Stand-in for the native ID engine: proxy of one of its objects, forwarding to the stand-in
 * jniSmartIdEngineJNI (plain Java, no native library).
 */
package biz.garretec.smartid.swig;

public class RecognitionSession {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RecognitionSession(long cPtr, boolean cMemoryOwn) {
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
        jniSmartIdEngineJNI.delete_RecognitionSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RecognitionResult ProcessSnapshot(byte[] data, int width, int height) throws RuntimeException {
    return new RecognitionResult(jniSmartIdEngineJNI.RecognitionSession_ProcessSnapshot(swigCPtr, this, data, width, height), true);
  }

}
