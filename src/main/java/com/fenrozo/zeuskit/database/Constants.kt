/*
 * Declares top-level string constants naming the id and type keys.
 */
package com.fenrozo.zeuskit.database

const val ID = "id"
const val TYPE = "type"
