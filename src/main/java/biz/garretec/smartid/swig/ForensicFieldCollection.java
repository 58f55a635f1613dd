/*
 * Java view of a native string-keyed map of forensic fields, held by its native address. Maps made
 * by the public constructors are owned and are freed once, by delete() or by finalization. Map
 * operations pass the address plus this object to the native layer.
 */
package biz.garretec.smartid.swig;

public class ForensicFieldCollection {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ForensicFieldCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ForensicFieldCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed, so a second call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_ForensicFieldCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ForensicFieldCollection() {
    this(jniSmartIdEngineJNI.new_ForensicFieldCollection__SWIG_0(), true);
  }

  public ForensicFieldCollection(ForensicFieldCollection other) {
    // Builds a new owned native map from other; a null other is sent as address 0.
    this(jniSmartIdEngineJNI.new_ForensicFieldCollection__SWIG_1(ForensicFieldCollection.getCPtr(other), other), true);
  }

  public long size() {
    return jniSmartIdEngineJNI.ForensicFieldCollection_size(swigCPtr, this);
  }

  public boolean empty() {
    return jniSmartIdEngineJNI.ForensicFieldCollection_empty(swigCPtr, this);
  }

  public void clear() {
    jniSmartIdEngineJNI.ForensicFieldCollection_clear(swigCPtr, this);
  }

  public ForensicField get(String key) {
    // The returned field is borrowed, so deleting it never frees the entry held by this map.
    return new ForensicField(jniSmartIdEngineJNI.ForensicFieldCollection_get(swigCPtr, this, key), false);
  }

  public void set(String key, ForensicField x) {
    // A null x is sent as address 0.
    jniSmartIdEngineJNI.ForensicFieldCollection_set(swigCPtr, this, key, ForensicField.getCPtr(x), x);
  }

  public void del(String key) {
    jniSmartIdEngineJNI.ForensicFieldCollection_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return jniSmartIdEngineJNI.ForensicFieldCollection_has_key(swigCPtr, this, key);
  }

}
