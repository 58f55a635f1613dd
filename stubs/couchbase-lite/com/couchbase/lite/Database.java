/*
 * Stand-in for Couchbase Lite's Database (the library is not served in a form that runs here).
 * Keeps the documents of one database, id -> properties as JSON text, in memory and in the file
 * <files folder>/<name>.cblite2.json ({"<id>": {properties}, ...}), read when the database is opened and
 * written again after each save or delete, or once at the end of inBatch (which puts the documents back as
 * they were when its work throws). Live queries are run again after each change.
 */
package com.couchbase.lite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Database {

    final String name;
    private final File file;
    private final Map<String, String> documents = new LinkedHashMap<>();
    private final List<ListenerToken> liveQueries = new ArrayList<>();
    private int batchDepth;

    public Database(String name, DatabaseConfiguration config) throws CouchbaseLiteException {
        this.name = name;
        // Here each database sits in one JSON file, unlike Couchbase Lite, which keeps each
        // database in a <name>.cblite2 folder holding a SQLite store.
        this.file = new File(config.directory, name + ".cblite2.json");
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject root = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> ids = root.keys(); ids.hasNext(); ) {
                String id = ids.next();
                documents.put(id, root.getJSONObject(id).toString());
            }
        } catch (IOException | JSONException e) {
            throw new CouchbaseLiteException("Cannot read database " + file, e);
        }
    }

    public synchronized Document getDocument(String id) {
        String json = documents.get(id);
        return json == null ? null : new Document(id, parse(json));
    }

    public synchronized void save(MutableDocument document) throws CouchbaseLiteException {
        documents.put(document.getId(), new JSONObject(document.properties).toString());
        changed();
    }

    public synchronized void delete(Document document) throws CouchbaseLiteException {
        if (documents.remove(document.getId()) == null) {
            throw new CouchbaseLiteException("Document not found: " + document.getId());
        }
        changed();
    }

    public synchronized void inBatch(UnitOfWork work) throws CouchbaseLiteException {
        Map<String, String> before = new LinkedHashMap<>(documents);
        batchDepth++;
        try {
            work.run();
        } catch (CouchbaseLiteException | RuntimeException e) {
            documents.clear();
            documents.putAll(before);
            throw e;
        } finally {
            batchDepth--;
        }
        changed();
    }

    synchronized Map<String, String> snapshot() {
        return new LinkedHashMap<>(documents);
    }

    synchronized void addLiveQuery(ListenerToken token) {
        liveQueries.add(token);
        token.refresh();
    }

    synchronized void removeLiveQuery(ListenerToken token) {
        liveQueries.remove(token);
    }

    /**
     * Each change rewrites the whole file, then re-runs every live query on the caller's thread
     * before returning. Couchbase Lite instead delivers query changes to listeners asynchronously.
     */
    private void changed() throws CouchbaseLiteException {
        if (batchDepth > 0) {
            return;
        }
        try {
            JSONObject root = new JSONObject();
            for (Map.Entry<String, String> document : documents.entrySet()) {
                root.put(document.getKey(), new JSONObject(document.getValue()));
            }
            File temp = new File(file.getPath() + ".tmp");
            try (OutputStream out = new FileOutputStream(temp)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (!temp.renameTo(file)) {
                throw new IOException("rename failed");
            }
        } catch (IOException | JSONException e) {
            throw new CouchbaseLiteException("Cannot write database " + file, e);
        }
        for (ListenerToken token : new ArrayList<>(liveQueries)) {
            token.refresh();
        }
    }

    static Map<String, Object> parse(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
