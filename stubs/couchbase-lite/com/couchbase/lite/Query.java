/*
 * Stand-in for Couchbase Lite's Query (the library is not served in a form that runs here).
 * Keeps a query's selection, database, condition, orderings, limit and offset; runs it over the documents
 * stored now, and as a live query tells its listeners each time its rows change.
 */
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Runs the query in Java over database.snapshot(): it parses each stored document, keeps those
 * whose condition evaluates to Boolean.TRUE, sorts them by the orderings, and applies offset and
 * limit; live listeners are registered with the database.
 */
public abstract class Query {

    final SelectResult[] select;
    final Database database;
    Expression where;
    Ordering[] orderings;
    Expression limit;
    Expression offset;

    Query(SelectResult[] select, Database database) {
        this.select = select;
        this.database = database;
    }

    Query(Query query) {
        this(query.select, query.database);
        where = query.where;
        orderings = query.orderings;
        limit = query.limit;
        offset = query.offset;
    }

    /**
     * Declares no checked exception, unlike Couchbase Lite, whose execute throws
     * CouchbaseLiteException.
     */
    public ResultSet execute() {
        List<String> ids = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, String> document : database.snapshot().entrySet()) {
            Map<String, Object> properties = Database.parse(document.getValue());
            if (where == null || Boolean.TRUE.equals(where.evaluate(document.getKey(), properties))) {
                ids.add(document.getKey());
                rows.add(properties);
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            order.add(i);
        }
        if (orderings != null) {
            Collections.sort(order, (a, b) -> {
                for (Ordering ordering : orderings) {
                    int c = ordering.compare(ids.get(a), rows.get(a), ids.get(b), rows.get(b));
                    if (c != 0) {
                        return c;
                    }
                }
                return 0;
            });
        }
        int skip = offset == null ? 0 : ((Number) offset.evaluate(null, null)).intValue();
        int max = limit == null ? Integer.MAX_VALUE : ((Number) limit.evaluate(null, null)).intValue();
        List<Result> results = new ArrayList<>();
        for (int i = skip; i < order.size() && results.size() < max; i++) {
            int row = order.get(i);
            List<String> keys = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (SelectResult result : select) {
                keys.add(result.key(database));
                values.add(result.value(ids.get(row), rows.get(row)));
            }
            results.add(new Result(keys, values));
        }
        return new ResultSet(results);
    }

    public ListenerToken addChangeListener(QueryChangeListener listener) {
        ListenerToken token = new ListenerToken(this, listener);
        database.addLiveQuery(token);
        return token;
    }

    public void removeChangeListener(ListenerToken token) {
        database.removeLiveQuery(token);
    }
}
