/*
 * Converts a ResultSet into a list of T, or one map into one T.
 */
package com.fenrozo.zeuskit.database.protocols

import com.couchbase.lite.ResultSet

interface ResultSetConverterProtocol {

    @Throws
    fun <T> resultSetToObject(resultSet: ResultSet, clazz: Class<T>): List<T>

    fun <T> mapToObject(map: Map<String, Any?>, clazz: Class<T>): T
}
