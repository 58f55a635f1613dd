/*
 * Stores and reads model objects in a Couchbase Lite database, each as a document whose type
 * property equals documentType. Every query filters on that property through whereType, and
 * lookups by id drop documents of any other type. The converter maps objects to document data and
 * back. Saves, replaces and updates pass their work to the Closure classes, which run on the IO
 * dispatcher. Bulk variants wrap the work in one database batch through inBatchIf, and observeAll
 * turns a live query into a Flow.
 */
package com.fenrozo.zeuskit.database

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.Document
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.Ordering
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import com.couchbase.lite.Where
import com.fenrozo.zeuskit.database.extensions.toObjects
import com.fenrozo.zeuskit.database.protocols.CouchbaseDocument
import com.fenrozo.zeuskit.database.protocols.Dao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * Keeps the objects of [clazz] as documents of the type named by its [CouchbaseDocument] annotation,
 * each under the id held by its field marked with [com.fenrozo.zeuskit.database.protocols.Id].
 */
class CouchbaseDao<T>(internal val database: Database, internal val clazz: Class<T>) : Dao<T> {

    /**
     * Read once at construction; a class without the CouchbaseDocument annotation throws a
     * NullPointerException here.
     */
    internal val documentType: String = clazz.getAnnotation(CouchbaseDocument::class.java).type

    internal val converter = CouchbaseDocConverter()

    override suspend fun save(t: T): Boolean = withContext(Dispatchers.IO, CouchbaseDaoSaveClosure2(this, t))

    override suspend fun save(ts: List<T>, bulk: Boolean): Boolean =
        withContext(Dispatchers.IO, CouchbaseDaoSaveClosure4(this, ts, bulk))

    override suspend fun findAll(): List<T> = withContext(Dispatchers.IO) {
        whereType(SelectResult.all()).execute().toObjects(converter, clazz)
    }

    override suspend fun findAllIds(): List<String> = withContext(Dispatchers.IO) { findAllIdsNow() }

    /**
     * Takes the first document in the query's own order, with limit 1, skip 0 and no ordering.
     */
    override suspend fun findOne(): T? = findAll(1, 0, true, null).firstOrNull()

    /**
     * Goes through findByIds, so a document of another type stored under this id gives null.
     */
    override suspend fun findById(id: String): T? = findByIds(listOf(id)).firstOrNull()

    override suspend fun findByIds(ids: List<String>): List<T> = withContext(Dispatchers.IO) {
        findDocumentsByIds(ids).map { converter.mapToObject(it.toMap(), clazz) }
    }

    override suspend fun findAll(limit: Int, skip: Int, asc: Boolean, orderBy: Array<out String>?): List<T> =
        withContext(Dispatchers.IO) {
            val where = whereType(SelectResult.all())
            val limitExpression = Expression.intValue(limit)
            val skipExpression = Expression.intValue(skip)
            // Without orderBy names, rows come in the query's own order. With names, every
            // ordering uses the same direction: for example, names name and date with asc false
            // sort both descending.
            val query = if (orderBy.isNullOrEmpty()) {
                where.limit(limitExpression, skipExpression)
            } else {
                val orderings = orderBy.map {
                    if (asc) Ordering.property(it).ascending() else Ordering.property(it).descending()
                }
                where.orderBy(*orderings.toTypedArray()).limit(limitExpression, skipExpression)
            }
            query.execute().toObjects(converter, clazz)
        }

    override suspend fun replace(t: T): Boolean = replace(arrayListOf(t), false)

    override suspend fun replace(ts: List<T>, bulk: Boolean): Boolean =
        withContext(Dispatchers.IO, CouchbaseDaoReplaceClosure4(this, ts, bulk))

    override suspend fun update(t: T): Boolean = withContext(Dispatchers.IO, CouchbaseDaoUpdateClosure2(this, t))

    override suspend fun update(ts: List<T>, bulk: Boolean): Boolean =
        withContext(Dispatchers.IO, CouchbaseDaoUpdateClosure4(this, ts, bulk))

    override suspend fun delete(t: T): Boolean = delete(arrayListOf(t), false)

    /**
     * Objects whose id is null, or whose class has no Id field, are dropped first; if none remain,
     * nothing is deleted and the result is true.
     */
    override suspend fun delete(ts: List<T>, bulk: Boolean): Boolean =
        deleteByIds(converter.findCouchbaseDocsIds(ts, clazz).filterNotNull(), bulk)

    override suspend fun deleteById(id: String): Boolean = deleteByIds(listOf(id), false)

    override suspend fun deleteByIds(ids: List<String>, bulk: Boolean): Boolean = withContext(Dispatchers.IO) {
        // Without bulk, documents are deleted one by one, so a failure partway leaves the earlier
        // deletions in place and returns false.
        inBatchIf(bulk) { deleteDocuments(findDocumentsByIds(ids)) }
    }

    override suspend fun deleteAll(bulk: Boolean): Boolean = withContext(Dispatchers.IO) {
        inBatchIf(bulk) { deleteDocuments(findAllDocuments()) }
    }

    /** All objects of the type now, and again each time documents of the type change. */
    fun observeAll(): Flow<List<T>> = callbackFlow {
        val query = whereType(SelectResult.all())
        val token = query.addChangeListener { change -> trySend(change.results.toObjects(converter, clazz)) }
        // Keeps the flow open until its collector cancels, then removes the listener so the live
        // query stops.
        awaitClose { query.removeChangeListener(token) }
    }

    /**
     * Null ids and ids with no document are skipped, and documents of another type are filtered
     * out. For example, ids a, null and b, where b holds another type, yield only a's document.
     */
    internal fun findDocumentsByIds(ids: List<String?>): List<Document> =
        ids.mapNotNull { id -> id?.let { database.getDocument(it) } }.filter { it.getString(TYPE) == documentType }

    /**
     * Works in two steps: it queries the ids of this type, then fetches each document by id.
     */
    internal fun findAllDocuments(): List<Document> = findDocumentsByIds(findAllIdsNow())

    /**
     * Stops at the first exception and returns false; earlier deletions stand.
     */
    internal fun deleteDocuments(documents: List<Document>): Boolean = try {
        documents.forEach { database.delete(it) }
        true
    } catch (ex: CouchbaseLiteException) {
        ex.printStackTrace()
        false
    }

    internal fun saveMutableDocs(mutableDocs: List<MutableDocument>): Boolean = try {
        mutableDocs.forEach { database.save(it) }
        true
    } catch (ex: CouchbaseLiteException) {
        ex.printStackTrace()
        false
    }

    /**
     * Selects only the document id, so each row is read as a string under the ID key rather than
     * as a full dictionary.
     */
    private fun findAllIdsNow(): List<String> =
        whereType(SelectResult.expression(Meta.id)).execute().allResults().map { it.getString(ID) }

    private fun whereType(selectResult: SelectResult): Where = QueryBuilder.select(selectResult)
        .from(DataSource.database(database))
        .where(Expression.property(TYPE).equalTo(Expression.string(documentType)))

    /**
     * With bulk, the work runs inside database.inBatch, and success stays false if inBatch throws.
     * Without bulk, the work runs directly and its own result is returned.
     */
    private fun inBatchIf(bulk: Boolean, work: () -> Boolean): Boolean {
        var success = false
        if (bulk) {
            try {
                database.inBatch { success = work() }
            } catch (ex: CouchbaseLiteException) {
                ex.printStackTrace()
            }
        } else {
            success = work()
        }
        return success
    }
}
