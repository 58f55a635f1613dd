/*
 * Wraps a native field state whose terminal flag is read by IsTerminal() and changed in place by
 * SetIsTerminal(). Both public constructors create and own the native object, which delete() or
 * finalization frees once.
 */
package biz.garretec.smartid.swig;

public class IntegratedFieldState {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IntegratedFieldState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegratedFieldState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Only owned objects are freed, but the address is zeroed either way, so later calls skip the
   * native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_IntegratedFieldState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntegratedFieldState(boolean is_terminal) {
    this(jniSmartIdEngineJNI.new_IntegratedFieldState__SWIG_0(is_terminal), true);
  }

  public IntegratedFieldState() {
    this(jniSmartIdEngineJNI.new_IntegratedFieldState__SWIG_1(), true);
  }

  public boolean IsTerminal() {
    return jniSmartIdEngineJNI.IntegratedFieldState_IsTerminal(swigCPtr, this);
  }

  public void SetIsTerminal(boolean is_terminal) {
    jniSmartIdEngineJNI.IntegratedFieldState_SetIsTerminal(swigCPtr, this, is_terminal);
  }

}
