/*
 * Wraps a native processing-feedback object behind a JNI pointer and an ownership flag. Objects
 * from the public constructors own their native memory, which delete or the finalizer releases.
 * GetQuadrangles hands back a wrapper that does not own its data.
 */
package biz.garretec.smartid.swig;

public class ProcessingFeedback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ProcessingFeedback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProcessingFeedback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete and the pointer is then zeroed, so repeated
   * calls, including the later finalize, do nothing more; a non-owning wrapper only drops its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_ProcessingFeedback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ProcessingFeedback() {
    this(jniSmartIdEngineJNI.new_ProcessingFeedback__SWIG_0(), true);
  }

  public ProcessingFeedback(QuadrangleCollection Quadrangles) {
    this(jniSmartIdEngineJNI.new_ProcessingFeedback__SWIG_1(QuadrangleCollection.getCPtr(Quadrangles), Quadrangles), true);
  }

  public QuadrangleCollection GetQuadrangles() {
    // Passing false means deleting the returned collection never frees the native quadrangles.
    return new QuadrangleCollection(jniSmartIdEngineJNI.ProcessingFeedback_GetQuadrangles(swigCPtr, this), false);
  }

}
