/*
 * Serializable Couchbase "DepartmentMenu" document holding menu items, keyed by its page
 * description string instead of a generated id.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.database.protocols.CouchbaseDocument
import com.fenrozo.zeuskit.database.protocols.Id
import kotlinx.serialization.Serializable

@CouchbaseDocument(type = "DepartmentMenu")
@Serializable
data class DepartmentMenuModel(
    @field:Id val pageDescr: String,
    val items: List<MenuItemModel>,
)
