/*
 * Stand-in for Couchbase Lite's ResultSet (the library is not served in a form that runs here).
 * Keeps the rows a query returned.
 */
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.List;

public final class ResultSet {

    final List<Result> results;

    ResultSet(List<Result> results) {
        this.results = results;
    }

    public List<Result> allResults() {
        return new ArrayList<>(results);
    }
}
