/*
 * Wraps a native session-state object held as a raw pointer, forwarding each query to JNI calls
 * that pass that pointer along with this wrapper. The ownership flag decides whether delete frees
 * the native object, and the two ownership methods change it on both the Java and native sides.
 * The protected int constructor creates a Java-owned native object and connects it as a director,
 * so native code can call back into Java subclasses.
 */
package biz.garretec.smartid.swig;

public class SessionState {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected SessionState(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(SessionState obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when owned, then zeroes the pointer so later calls, including from
   * finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_SessionState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first makes delete drop the pointer without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
  swigCMemOwn = false;
  delete();
  }

  public void swigReleaseOwnership() {
  swigCMemOwn = false;
  jniSmartIdEngineJNI.SessionState_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
  swigCMemOwn = true;
  jniSmartIdEngineJNI.SessionState_change_ownership(this, swigCPtr, true);
  }

  public StringVector GetIntegratedFieldStateNames() {
    // The returned vector is marked as owning its native memory, unlike the wrapper from
    // GetStringFieldState, which is marked not owning.
    return new StringVector(jniSmartIdEngineJNI.SessionState_GetIntegratedFieldStateNames(swigCPtr, this), true);
  }

  public boolean HasIntegratedFieldState(String field_name) {
    return jniSmartIdEngineJNI.SessionState_HasIntegratedFieldState(swigCPtr, this, field_name);
  }

  public IntegratedFieldState GetStringFieldState(String field_name) throws RuntimeException {
    return new IntegratedFieldState(jniSmartIdEngineJNI.SessionState_GetStringFieldState(swigCPtr, this, field_name), false);
  }

  public void SetIntegratedFieldStates(IntegratedFieldStateCollection collection) {
    jniSmartIdEngineJNI.SessionState_SetIntegratedFieldStates(swigCPtr, this, IntegratedFieldStateCollection.getCPtr(collection), collection);
  }

  public int GetSnapshotsProcessed() {
    return jniSmartIdEngineJNI.SessionState_GetSnapshotsProcessed(swigCPtr, this);
  }

  protected SessionState(int fields_count) {
    this(jniSmartIdEngineJNI.new_SessionState(fields_count), true);
    jniSmartIdEngineJNI.SessionState_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
