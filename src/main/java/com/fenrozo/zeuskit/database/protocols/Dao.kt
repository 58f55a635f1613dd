/*
 * Declares suspending operations to save, find, replace, update and delete values of T. Writes
 * report success as a Boolean, and list and delete-all writes take a bulk flag that defaults to
 * true.
 */
package com.fenrozo.zeuskit.database.protocols

interface Dao<T> {

    suspend fun save(t: T): Boolean

    suspend fun save(ts: List<T>, bulk: Boolean = true): Boolean

    suspend fun findAll(): List<T>

    suspend fun findAllIds(): List<String>

    suspend fun findOne(): T?

    suspend fun findById(id: String): T?

    suspend fun findByIds(ids: List<String>): List<T>

    /**
     * Paged read where limit and skip pick a window, and asc with a nullable orderBy set the
     * sorting.
     */
    suspend fun findAll(
        limit: Int,
        skip: Int,
        asc: Boolean,
        orderBy: Array<out String>?
    ): List<T>

    suspend fun replace(t: T): Boolean

    suspend fun replace(ts: List<T>, bulk: Boolean = true): Boolean

    suspend fun update(t: T): Boolean

    suspend fun update(ts: List<T>, bulk: Boolean = true): Boolean

    suspend fun delete(t: T): Boolean

    suspend fun delete(ts: List<T>, bulk: Boolean = true): Boolean

    suspend fun deleteById(id: String): Boolean

    suspend fun deleteByIds(ids: List<String>, bulk: Boolean = true): Boolean

    suspend fun deleteAll(bulk: Boolean = true): Boolean
}
