/*
 * Converts model objects to Couchbase document data and back, using Gson as the go-between. An
 * object becomes a Gson JSON tree, then a map to which the type key is added. A map becomes a
 * tree, then the object again. The document id comes from the first Id-annotated field found by
 * walking the class and its superclasses, read by reflection.
 */
package com.fenrozo.zeuskit.database

import com.couchbase.lite.MutableDocument
import com.couchbase.lite.ResultSet
import com.fenrozo.zeuskit.database.protocols.CouchbaseDocConverterProtocol
import com.fenrozo.zeuskit.database.protocols.CouchbaseDocIdFinderProtocol
import com.fenrozo.zeuskit.database.protocols.Id
import com.google.gson.Gson
import java.lang.reflect.Field

/**
 * Turns a model into the properties of a document of its type and back (through Gson, field by field);
 * the document's id is the value of the model's field marked with [Id].
 */
class CouchbaseDocConverter : CouchbaseDocConverterProtocol, CouchbaseDocIdFinderProtocol {

    private val gson = Gson()

    override fun <T> couchbaseDocToMutableDoc(couchbaseDoc: T, documentType: String, clazz: Class<T>): MutableDocument {
        return MutableDocument(findCouchbaseDocId(couchbaseDoc, clazz))
            .setData(couchbaseDocToMap(couchbaseDoc, documentType))
    }

    override fun <T> couchbaseDocToMap(couchbaseDoc: T, documentType: String): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val map = gson.fromJson(gson.toJsonTree(couchbaseDoc), Map::class.java) as MutableMap<String, Any?>
        // Set after conversion, so it overwrites any model field that uses the same key.
        map[TYPE] = documentType
        return map
    }

    override fun <T> resultSetToObject(resultSet: ResultSet, clazz: Class<T>): List<T> {
        // Each row's first column must be a dictionary, as with SelectResult.all(); rows selecting
        // only Meta.id don't fit.
        return resultSet.allResults().map { mapToObject(it.getDictionary(0).toMap(), clazz) }
    }

    override fun <T> mapToObject(map: Map<String, Any?>, clazz: Class<T>): T {
        return gson.fromJson(gson.toJsonTree(map), clazz)
    }

    override fun <T> findCouchbaseDocId(couchbaseDoc: T, clazz: Class<T>): String? {
        // Null when the class has no Id field or the value is null; any other value goes through
        // toString, so an Int 42 gives "42".
        return idField(clazz)?.get(couchbaseDoc)?.toString()
    }

    override fun <T> findCouchbaseDocsIds(couchbaseDocs: List<T>, clazz: Class<T>): List<String?> {
        // The field is looked up once for the whole list rather than per object.
        val field = idField(clazz)
        return couchbaseDocs.map { field?.get(it)?.toString() }
    }

    private fun idField(clazz: Class<*>): Field? {
        var c: Class<*>? = clazz
        while (c != null) {
            // Only the first annotated field of the nearest class counts. isAccessible lets
            // private fields be read.
            c.declaredFields.firstOrNull { it.isAnnotationPresent(Id::class.java) }?.let {
                it.isAccessible = true
                return it
            }
            c = c.superclass
        }
        return null
    }
}
