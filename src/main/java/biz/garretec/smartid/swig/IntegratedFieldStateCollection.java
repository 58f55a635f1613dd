/*
 * Java view of a native string-keyed map of field states, held by its native address. Instances
 * from the public constructors own the map, and delete() or finalization frees it once. Each
 * operation passes the address together with this object, which keeps the wrapper reachable during
 * the native call.
 */
package biz.garretec.smartid.swig;

public class IntegratedFieldStateCollection {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IntegratedFieldStateCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegratedFieldStateCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_IntegratedFieldStateCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntegratedFieldStateCollection() {
    this(jniSmartIdEngineJNI.new_IntegratedFieldStateCollection__SWIG_0(), true);
  }

  public IntegratedFieldStateCollection(IntegratedFieldStateCollection other) {
    // Builds a new owned native map from other; a null other is sent as address 0.
    this(jniSmartIdEngineJNI.new_IntegratedFieldStateCollection__SWIG_1(IntegratedFieldStateCollection.getCPtr(other), other), true);
  }

  public long size() {
    return jniSmartIdEngineJNI.IntegratedFieldStateCollection_size(swigCPtr, this);
  }

  public boolean empty() {
    return jniSmartIdEngineJNI.IntegratedFieldStateCollection_empty(swigCPtr, this);
  }

  public void clear() {
    jniSmartIdEngineJNI.IntegratedFieldStateCollection_clear(swigCPtr, this);
  }

  public IntegratedFieldState get(String key) {
    // The result is borrowed, so its delete() only forgets the entry's address and never frees it.
    return new IntegratedFieldState(jniSmartIdEngineJNI.IntegratedFieldStateCollection_get(swigCPtr, this, key), false);
  }

  public void set(String key, IntegratedFieldState x) {
    // A null x is sent as address 0.
    jniSmartIdEngineJNI.IntegratedFieldStateCollection_set(swigCPtr, this, key, IntegratedFieldState.getCPtr(x), x);
  }

  public void del(String key) {
    jniSmartIdEngineJNI.IntegratedFieldStateCollection_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return jniSmartIdEngineJNI.IntegratedFieldStateCollection_has_key(swigCPtr, this, key);
  }

}
