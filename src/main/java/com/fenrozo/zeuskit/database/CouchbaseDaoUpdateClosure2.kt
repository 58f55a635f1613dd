/*
 * Updates one object by wrapping it in a one-element list for a non-bulk dao update.
 */
package com.fenrozo.zeuskit.database

import kotlinx.coroutines.CoroutineScope

internal class CouchbaseDaoUpdateClosure2<T> (
    private val dao: CouchbaseDao<T>,
    private val t: T
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke (scope: CoroutineScope) : Boolean = dao.update (arrayListOf (t), false)
}
