/*
 * Stand-in for the native ID engine: proxy of one of its objects, forwarding to the stand-in
 * jniSmartIdEngineJNI (plain Java, no native library).
 */
package biz.garretec.smartid.swig;

public class RecognitionEngine {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RecognitionEngine(long cPtr, boolean cMemoryOwn) {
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
        jniSmartIdEngineJNI.delete_RecognitionEngine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RecognitionEngine() throws RuntimeException {
    this(jniSmartIdEngineJNI.new_RecognitionEngine(), true);
  }

  public RecognitionSession SpawnSession() throws RuntimeException {
    return new RecognitionSession(jniSmartIdEngineJNI.RecognitionEngine_SpawnSession(swigCPtr, this), true);
  }

}
