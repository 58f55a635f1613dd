/*
 * Field annotation kept at runtime so reflection can detect it.
 */
package com.fenrozo.zeuskit.database.protocols

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Id
