/*
 * Tags a class with a document type string that reflection can read at runtime.
 */
package com.fenrozo.zeuskit.database.protocols

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Only classes can carry it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CouchbaseDocument(val type: String)
