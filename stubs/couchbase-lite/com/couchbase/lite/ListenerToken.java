/*
 * Stand-in for Couchbase Lite's ListenerToken (the library is not served in a form that runs here).
 * Keeps a live query, its listener and the rows last told, so that the listener is told only changed rows.
 */
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.List;

public final class ListenerToken {

    private final Query query;
    private final QueryChangeListener listener;
    private List<List<Object>> lastRows;

    ListenerToken(Query query, QueryChangeListener listener) {
        this.query = query;
        this.listener = listener;
    }

    void refresh() {
        ResultSet results = query.execute();
        List<List<Object>> rows = new ArrayList<>();
        for (Result result : results.results) {
            rows.add(result.values);
        }
        if (!rows.equals(lastRows)) {
            lastRows = rows;
            listener.changed(new QueryChange(results));
        }
    }
}
