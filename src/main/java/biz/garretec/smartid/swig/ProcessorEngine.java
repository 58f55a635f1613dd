/*
 * Wraps a native processor engine built from optional parameters given as a JSON string or as
 * protobuf bytes, with or without a license flag. The engine lists its processors, checks for one
 * by name, and runs a named processor over a string field collection. Instance calls pass
 * swigCPtr, so they belong before delete, which zeroes it.
 */
package biz.garretec.smartid.swig;

public class ProcessorEngine {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ProcessorEngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProcessorEngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer is zeroed afterwards, so a
   * second call or the finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_ProcessorEngine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each public constructor passes true, so this wrapper owns the engine it creates; the
   * one-argument forms leave useLicense out of the native call.
   */
  public ProcessorEngine(String smartIdOptionalParamsJsonString, boolean useLicense) throws RuntimeException {
    this(jniSmartIdEngineJNI.new_ProcessorEngine__SWIG_0(smartIdOptionalParamsJsonString, useLicense), true);
  }

  public ProcessorEngine(String smartIdOptionalParamsJsonString) throws RuntimeException {
    this(jniSmartIdEngineJNI.new_ProcessorEngine__SWIG_1(smartIdOptionalParamsJsonString), true);
  }

  public ProcessorEngine(byte[] smartIdOptionalParamsProtobufData, boolean useLicense) throws RuntimeException {
    this(jniSmartIdEngineJNI.new_ProcessorEngine__SWIG_2(smartIdOptionalParamsProtobufData, useLicense), true);
  }

  public ProcessorEngine(byte[] smartIdOptionalParamsProtobufData) throws RuntimeException {
    this(jniSmartIdEngineJNI.new_ProcessorEngine__SWIG_3(smartIdOptionalParamsProtobufData), true);
  }

  public StringVector GetProcessorsNames() {
    // The returned vector owns its native memory, so deleting it frees the name list.
    return new StringVector(jniSmartIdEngineJNI.ProcessorEngine_GetProcessorsNames(swigCPtr, this), true);
  }

  public boolean HasProcessor(String procName) {
    return jniSmartIdEngineJNI.ProcessorEngine_HasProcessor(swigCPtr, this, procName);
  }

  public StringFieldCollection ProcessFields(String procName, StringFieldCollection fields) {
    // The result is a new owning collection, separate from the input fields, which are passed as
    // both their pointer and their Java object.
    return new StringFieldCollection(jniSmartIdEngineJNI.ProcessorEngine_ProcessFields(swigCPtr, this, procName, StringFieldCollection.getCPtr(fields), fields), true);
  }

  public static String GetVersion() {
    return jniSmartIdEngineJNI.ProcessorEngine_GetVersion();
  }

  /**
   * Static, so no engine is needed; a null fields argument becomes pointer 0 through getCPtr.
   */
  public static StringVector GetKeys(StringFieldCollection fields) {
    return new StringVector(jniSmartIdEngineJNI.ProcessorEngine_GetKeys(StringFieldCollection.getCPtr(fields), fields), true);
  }

}
