/*
 * Saves one object by wrapping it in a one-element list for a non-bulk dao save.
 */
package com.fenrozo.zeuskit.database

import kotlinx.coroutines.CoroutineScope

internal class CouchbaseDaoSaveClosure2<T> (
    private val dao: CouchbaseDao<T>,
    private val t: T
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke (scope: CoroutineScope) : Boolean = dao.save (arrayListOf(t), false)
}
