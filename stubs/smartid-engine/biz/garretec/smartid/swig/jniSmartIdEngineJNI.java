/*
 * Stand-in for the native ID engine: plain Java in place of its JNI library (no native library is loaded).
 * The engine's "native" objects live in a handle table; the pointers the proxies keep are its keys.
 * A recognition session reads nothing from pixels: it takes the frame it is handed as the text of a
 * passport's machine readable zone (ICAO 9303 TD3: two lines of 44 characters) and builds its result
 * from that text, field by field. The stand-in holds no licence: an engine asked to use one is refused.
 */
package biz.garretec.smartid.swig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In a SWIG wrapper these entry points are declared native and run in the loaded library; in this
 * stub each has a Java body that works on the handle table below, so a handle of 0 or one already
 * freed throws NullPointerException or IllegalStateException from at().
 */
public class jniSmartIdEngineJNI {

  // ---- the handle table ----

  private interface Owner { void freeParts(); }

  /** std::map of objects: each value is a handle the map owns. */
  private static class Table extends TreeMap<String, Long> implements Owner {
    public void freeParts() { for (long h : values()) free(h); clear(); }
  }

  private static final class Result extends Table { boolean terminal; }

  private static final class State { boolean terminal; State(boolean t) { terminal = t; } }

  private static final class Feedback implements Owner {
    final long quadrangles;
    Feedback(long q) { quadrangles = q; }
    public void freeParts() { free(quadrangles); }
  }

  private static final class Field implements Owner {
    final String name, value;
    final boolean accepted;
    final double confidence;
    final long attributes;
    Field(String name, String value, boolean accepted, double confidence, Map<String, String> attributes) {
      this.name = name; this.value = value; this.accepted = accepted; this.confidence = confidence;
      this.attributes = put(new TreeMap<>(attributes));
    }
    public void freeParts() { free(attributes); }
  }

  private static final Map<Long, Object> heap = new ConcurrentHashMap<>();
  private static final AtomicLong lastHandle = new AtomicLong();

  private static long put(Object o) {
    long h = lastHandle.incrementAndGet();
    heap.put(h, o);
    return h;
  }

  @SuppressWarnings("unchecked")
  private static <T> T at(long h) {
    if (h == 0) throw new NullPointerException("null reference");
    Object o = heap.get(h);
    if (o == null) throw new IllegalStateException("object " + h + " was deleted");
    return (T) o;
  }

  private static void free(long h) {
    Object o = heap.remove(h);
    if (o instanceof Owner) ((Owner) o).freeParts();
  }

  private static Object copyOf(Object o) {
    if (o instanceof Field) {
      Field f = (Field) o;
      return new Field(f.name, f.value, f.accepted, f.confidence, at(f.attributes));
    }
    return new State(((State) o).terminal);
  }

  private static long copyTable(long other) {
    Table t = new Table();
    for (Map.Entry<String, Long> e : ((Table) at(other)).entrySet()) t.put(e.getKey(), put(copyOf(at(e.getValue()))));
    return put(t);
  }

  private static long keys(long table) { return put(new ArrayList<>(((Table) at(table)).keySet())); }

  private static long tableGet(long table, String key) {
    Long h = ((Table) at(table)).get(key);
    if (h == null) throw new IndexOutOfBoundsException("key not found: " + key);
    return h;
  }

  private static void tableSet(long table, String key, long value) {
    Long old = ((Table) at(table)).put(key, put(copyOf(at(value))));
    if (old != null) free(old);
  }

  private static void tableDel(long table, String key) { free(tableGet(table, key)); ((Table) at(table)).remove(key); }

  private static void tableClear(long table) { ((Table) at(table)).freeParts(); }

  private static boolean tableHas(long table, String key) { return ((Table) at(table)).containsKey(key); }

  private static long tableSize(long table) { return ((Table) at(table)).size(); }

  // ---- reading a TD3 machine readable zone ----

  private static final String MRZ_PROCESSOR = "mrz";

  /** The first two consecutive 44-character lines of MRZ characters whose first starts with 'P', read field by field. */
  private static Result readMrz(String text) {
    Result r = new Result();
    String[] lines = text.split("[^A-Z0-9<]+");
    for (int i = 0; i + 1 < lines.length; i++) {
      String a = lines[i], b = lines[i + 1];
      if (a.length() != 44 || b.length() != 44 || a.charAt(0) != 'P') continue;
      String[] names = a.substring(5).split("<<", 2);
      String lastName = plain(names[0]), firstName = names.length > 1 ? plain(names[1]) : "";
      String number = plain(b.substring(0, 9)), birth = b.substring(13, 19), expiry = b.substring(21, 27);
      field(r, "document_type_mrz", plain(a.substring(0, 2)), true);
      field(r, "issuer_mrz", plain(a.substring(2, 5)), a.substring(2, 5).matches("[A-Z]+<*"));
      field(r, "last_name_mrz", lastName, !lastName.isEmpty());
      field(r, "first_name_mrz", firstName, !firstName.isEmpty());
      field(r, "number_mrz", number, !number.isEmpty() && checked(b, 0, 9));
      field(r, "nationality_mrz", plain(b.substring(10, 13)), b.substring(10, 13).matches("[A-Z]+<*"));
      field(r, "birth_date_mrz", date(birth), isDate(birth) && checked(b, 13, 19));
      field(r, "gender_mrz", plain(b.substring(20, 21)), "MFX<".indexOf(b.charAt(20)) >= 0);
      field(r, "expiry_date_mrz", date(expiry), isDate(expiry) && checked(b, 21, 27));
      // the composite check digit covers the number, birth date, expiry and optional data with their check digits
      r.terminal = b.charAt(43) == checkDigit(b.substring(0, 10) + b.substring(13, 20) + b.substring(21, 43));
      break;
    }
    return r;
  }

  private static void field(Table t, String name, String value, boolean accepted) {
    t.put(name, put(new Field(name, value, accepted, accepted ? 1 : 0, Collections.emptyMap())));
  }

  private static String plain(String s) { return s.replace('<', ' ').trim(); }

  /** A date of the zone (YYMMDD) as dd/MM/yy, the form the scanner's callers read. */
  private static String date(String yymmdd) {
    return isDate(yymmdd) ? yymmdd.substring(4) + "/" + yymmdd.substring(2, 4) + "/" + yymmdd.substring(0, 2) : plain(yymmdd);
  }

  private static boolean isDate(String yymmdd) {
    if (!yymmdd.matches("\\d{6}")) return false;
    int month = Integer.parseInt(yymmdd.substring(2, 4)), day = Integer.parseInt(yymmdd.substring(4));
    return month >= 1 && month <= 12 && day >= 1 && day <= 31;
  }

  private static boolean checked(String line, int from, int to) { return line.charAt(to) == checkDigit(line.substring(from, to)); }

  /** ICAO 9303 check digit: weights 7, 3, 1; digits as such, A-Z as 10-35, '<' as 0; sum modulo 10. */
  private static char checkDigit(String s) {
    final int[] weights = {7, 3, 1};
    int sum = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      sum += (c == '<' ? 0 : Character.isDigit(c) ? c - '0' : c - 'A' + 10) * weights[i % 3];
    }
    return (char) ('0' + sum % 10);
  }

  // ---- recognition ----

  public final static long new_RecognitionEngine() { return put(new Object()); }
  public final static void delete_RecognitionEngine(long h) { free(h); }
  public final static long RecognitionEngine_SpawnSession(long h, RecognitionEngine self) { at(h); return put(new Object()); }
  public final static void delete_RecognitionSession(long h) { free(h); }

  /** The frame is taken as text (see the top of this file); its size is of no use to the stand-in. */
  public final static long RecognitionSession_ProcessSnapshot(long h, RecognitionSession self, byte[] data, int width, int height) {
    at(h);
    return put(readMrz(new String(data, StandardCharsets.ISO_8859_1)));
  }

  public final static void delete_RecognitionResult(long h) { free(h); }
  public final static long RecognitionResult_GetStringFieldNames(long h, RecognitionResult self) { return keys(h); }
  public final static boolean RecognitionResult_IsTerminal(long h, RecognitionResult self) { return ((Result) at(h)).terminal; }

  public final static long RecognitionResult_GetStringField(long h, RecognitionResult self, String name) { return tableGet(h, name); }

  public final static boolean StringField_IsAccepted(long h, StringField self) { return ((Field) at(h)).accepted; }
  public final static String StringField_GetUtf8Value(long h, StringField self) { return ((Field) at(h)).value; }

  public final static void delete_StringVector(long h) { free(h); }
  public final static long StringVector_size(long h, StringVector self) { return ((List<?>) at(h)).size(); }
  public final static String StringVector_get(long h, StringVector self, int i) { return (String) ((List<?>) at(h)).get(i); }

  public final static void delete_StringFieldCollection(long h) { free(h); }

  // ---- ForensicField ----

  public final static long new_ForensicField__SWIG_0() { return put(new Field("", "", false, 0, Collections.emptyMap())); }

  public final static long new_ForensicField__SWIG_1(String name, String value, boolean accepted, double confidence, long attributes, StringCollection attributesObj) {
    return put(new Field(name, value, accepted, confidence, at(attributes)));
  }

  public final static long new_ForensicField__SWIG_2(String name, String value, boolean accepted, double confidence) {
    return put(new Field(name, value, accepted, confidence, Collections.emptyMap()));
  }

  public final static void delete_ForensicField(long h) { free(h); }
  public final static String ForensicField_GetName(long h, ForensicField self) { return ((Field) at(h)).name; }
  public final static String ForensicField_GetValue(long h, ForensicField self) { return ((Field) at(h)).value; }
  public final static boolean ForensicField_IsAccepted(long h, ForensicField self) { return ((Field) at(h)).accepted; }
  public final static double ForensicField_GetConfidence(long h, ForensicField self) { return ((Field) at(h)).confidence; }
  public final static long ForensicField_GetAttributes(long h, ForensicField self) { return ((Field) at(h)).attributes; }

  public final static long ForensicField_GetAttributeNames(long h, ForensicField self) {
    return put(new ArrayList<>(((Map<?, ?>) at(((Field) at(h)).attributes)).keySet()));
  }

  public final static boolean ForensicField_HasAttribute(long h, ForensicField self, String name) {
    return ((Map<?, ?>) at(((Field) at(h)).attributes)).containsKey(name);
  }

  public final static String ForensicField_GetAttribute(long h, ForensicField self, String name) {
    Object value = ((Map<?, ?>) at(((Field) at(h)).attributes)).get(name);
    if (value == null) throw new RuntimeException("no attribute " + name);
    return (String) value;
  }

  // ---- collections ----

  public final static long new_ForensicFieldCollection__SWIG_0() { return put(new Table()); }
  public final static long new_ForensicFieldCollection__SWIG_1(long other, ForensicFieldCollection otherObj) { return copyTable(other); }
  public final static void delete_ForensicFieldCollection(long h) { free(h); }
  public final static long ForensicFieldCollection_size(long h, ForensicFieldCollection self) { return tableSize(h); }
  public final static boolean ForensicFieldCollection_empty(long h, ForensicFieldCollection self) { return tableSize(h) == 0; }
  public final static void ForensicFieldCollection_clear(long h, ForensicFieldCollection self) { tableClear(h); }
  public final static long ForensicFieldCollection_get(long h, ForensicFieldCollection self, String key) { return tableGet(h, key); }
  public final static void ForensicFieldCollection_set(long h, ForensicFieldCollection self, String key, long x, ForensicField xObj) { tableSet(h, key, x); }
  public final static void ForensicFieldCollection_del(long h, ForensicFieldCollection self, String key) { tableDel(h, key); }
  public final static boolean ForensicFieldCollection_has_key(long h, ForensicFieldCollection self, String key) { return tableHas(h, key); }

  public final static long new_IntegratedFieldStateCollection__SWIG_0() { return put(new Table()); }
  public final static long new_IntegratedFieldStateCollection__SWIG_1(long other, IntegratedFieldStateCollection otherObj) { return copyTable(other); }
  public final static void delete_IntegratedFieldStateCollection(long h) { free(h); }
  public final static long IntegratedFieldStateCollection_size(long h, IntegratedFieldStateCollection self) { return tableSize(h); }
  public final static boolean IntegratedFieldStateCollection_empty(long h, IntegratedFieldStateCollection self) { return tableSize(h) == 0; }
  public final static void IntegratedFieldStateCollection_clear(long h, IntegratedFieldStateCollection self) { tableClear(h); }
  public final static long IntegratedFieldStateCollection_get(long h, IntegratedFieldStateCollection self, String key) { return tableGet(h, key); }
  public final static void IntegratedFieldStateCollection_set(long h, IntegratedFieldStateCollection self, String key, long x, IntegratedFieldState xObj) { tableSet(h, key, x); }
  public final static void IntegratedFieldStateCollection_del(long h, IntegratedFieldStateCollection self, String key) { tableDel(h, key); }
  public final static boolean IntegratedFieldStateCollection_has_key(long h, IntegratedFieldStateCollection self, String key) { return tableHas(h, key); }

  // ---- IntegratedFieldState ----

  public final static long new_IntegratedFieldState__SWIG_0(boolean terminal) { return put(new State(terminal)); }
  public final static long new_IntegratedFieldState__SWIG_1() { return put(new State(false)); }
  public final static void delete_IntegratedFieldState(long h) { free(h); }
  public final static boolean IntegratedFieldState_IsTerminal(long h, IntegratedFieldState self) { return ((State) at(h)).terminal; }
  public final static void IntegratedFieldState_SetIsTerminal(long h, IntegratedFieldState self, boolean terminal) { ((State) at(h)).terminal = terminal; }

  // ---- ProcessingFeedback ----

  public final static long new_ProcessingFeedback__SWIG_0() { return put(new Feedback(put(new Table()))); }
  public final static long new_ProcessingFeedback__SWIG_1(long quadrangles, QuadrangleCollection quadranglesObj) { return put(new Feedback(copyTable(quadrangles))); }
  public final static void delete_ProcessingFeedback(long h) { free(h); }
  public final static long ProcessingFeedback_GetQuadrangles(long h, ProcessingFeedback self) { return ((Feedback) at(h)).quadrangles; }

  // ---- ProcessorEngine: one processor, "mrz", reads the field "mrz" (the zone's text) into its fields ----

  private static long processorEngine(boolean useLicense) {
    if (useLicense) throw new RuntimeException("no licence: the stand-in engine has none to use");
    return put(new Object());
  }

  public final static long new_ProcessorEngine__SWIG_0(String params, boolean useLicense) { return processorEngine(useLicense); }
  public final static long new_ProcessorEngine__SWIG_1(String params) { return processorEngine(true); }
  public final static long new_ProcessorEngine__SWIG_2(byte[] params, boolean useLicense) { return processorEngine(useLicense); }
  public final static long new_ProcessorEngine__SWIG_3(byte[] params) { return processorEngine(true); }
  public final static void delete_ProcessorEngine(long h) { free(h); }
  public final static String ProcessorEngine_GetVersion() { return "stand-in"; }
  public final static long ProcessorEngine_GetKeys(long fields, StringFieldCollection fieldsObj) { return keys(fields); }

  public final static long ProcessorEngine_GetProcessorsNames(long h, ProcessorEngine self) {
    at(h);
    return put(new ArrayList<>(Collections.singletonList(MRZ_PROCESSOR)));
  }

  public final static boolean ProcessorEngine_HasProcessor(long h, ProcessorEngine self, String name) {
    at(h);
    return MRZ_PROCESSOR.equals(name);
  }

  public final static long ProcessorEngine_ProcessFields(long h, ProcessorEngine self, String name, long fields, StringFieldCollection fieldsObj) {
    if (!ProcessorEngine_HasProcessor(h, self, name)) throw new RuntimeException("no processor " + name);
    Long mrz = ((Table) at(fields)).get(MRZ_PROCESSOR);
    return put(readMrz(mrz == null ? "" : ((Field) at(mrz)).value));
  }

  // ---- SessionState: its field states; the stand-in calls nothing back in Java, so there is nothing to connect ----

  public final static long new_SessionState(int fieldsCount) { return put(new Table()); }
  public final static void delete_SessionState(long h) { free(h); }
  /**
   * SWIG's director_connect ties the Java object to its native peer so that native virtual calls
   * reach Java overrides; this stub only checks that the handle is live and ignores the other
   * arguments.
   */
  public final static void SessionState_director_connect(SessionState self, long h, boolean memOwn, boolean weakGlobal) { at(h); }
  /**
   * SWIG's change_ownership switches whether the native side holds the Java object by a strong or
   * a weak reference; this stub only checks the handle.
   */
  public final static void SessionState_change_ownership(SessionState self, long h, boolean takeOrRelease) { at(h); }
  public final static long SessionState_GetIntegratedFieldStateNames(long h, SessionState self) { return keys(h); }
  public final static boolean SessionState_HasIntegratedFieldState(long h, SessionState self, String name) { return tableHas(h, name); }

  public final static long SessionState_GetStringFieldState(long h, SessionState self, String name) { return tableGet(h, name); }

  public final static void SessionState_SetIntegratedFieldStates(long h, SessionState self, long states, IntegratedFieldStateCollection statesObj) {
    long c = copyTable(states);
    Table own = at(h), copy = at(c);
    own.freeParts();
    own.putAll(copy);
    copy.clear();
    free(c);
  }

  /** A session state made in Java is fed no snapshots by the stand-in. */
  public final static int SessionState_GetSnapshotsProcessed(long h, SessionState self) { at(h); return 0; }
}
