/*
 * Turns a ResultSet into typed objects by passing it to the given converter.
 */
package com.fenrozo.zeuskit.database.extensions

import com.couchbase.lite.ResultSet
import com.fenrozo.zeuskit.database.protocols.ResultSetConverterProtocol

@Throws
fun <T> ResultSet.toObjects(converter: ResultSetConverterProtocol, clazz: Class<T>): List<T> {
    return converter.resultSetToObject(this, clazz)
}
