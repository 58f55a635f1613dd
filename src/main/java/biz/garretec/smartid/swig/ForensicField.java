/*
 * Wraps a native forensic field record (name, value, acceptance flag, confidence and string
 * attributes) by its native address. Public constructors create the native object and own it. Each
 * getter passes the address and this object to the native layer. delete() or finalization frees
 * owned memory once.
 */
package biz.garretec.smartid.swig;

public class ForensicField {
  /**
   * Set when this wrapper must free the native object.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ForensicField(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0.
   */
  protected static long getCPtr(ForensicField obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the address makes later calls do nothing, including the one from finalize(); a
   * non-owned object is only forgotten, not freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_ForensicField(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ForensicField() {
    this(jniSmartIdEngineJNI.new_ForensicField__SWIG_0(), true);
  }

  public ForensicField(String std_name, String std_value, boolean std_accepted, double std_confidence, StringCollection std_attributes) throws RuntimeException {
    this(jniSmartIdEngineJNI.new_ForensicField__SWIG_1(std_name, std_value, std_accepted, std_confidence, StringCollection.getCPtr(std_attributes), std_attributes), true);
  }

  public ForensicField(String std_name, String std_value, boolean std_accepted, double std_confidence) throws RuntimeException {
    this(jniSmartIdEngineJNI.new_ForensicField__SWIG_2(std_name, std_value, std_accepted, std_confidence), true);
  }

  public String GetName() {
    return jniSmartIdEngineJNI.ForensicField_GetName(swigCPtr, this);
  }

  public String GetValue() {
    return jniSmartIdEngineJNI.ForensicField_GetValue(swigCPtr, this);
  }

  public boolean IsAccepted() {
    return jniSmartIdEngineJNI.ForensicField_IsAccepted(swigCPtr, this);
  }

  public double GetConfidence() {
    return jniSmartIdEngineJNI.ForensicField_GetConfidence(swigCPtr, this);
  }

  public StringVector GetAttributeNames() {
    // The result is owned, so the returned vector frees its native data itself.
    return new StringVector(jniSmartIdEngineJNI.ForensicField_GetAttributeNames(swigCPtr, this), true);
  }

  public StringCollection GetAttributes() {
    // The result is not owned, so the returned wrapper never frees this native collection.
    return new StringCollection(jniSmartIdEngineJNI.ForensicField_GetAttributes(swigCPtr, this), false);
  }

  public boolean HasAttribute(String name) {
    return jniSmartIdEngineJNI.ForensicField_HasAttribute(swigCPtr, this, name);
  }

  public String GetAttribute(String name) throws RuntimeException {
    return jniSmartIdEngineJNI.ForensicField_GetAttribute(swigCPtr, this, name);
  }

}
