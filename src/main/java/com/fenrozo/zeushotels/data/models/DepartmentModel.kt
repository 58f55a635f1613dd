/*
 * Describes a department keyed by its code, serializable and stored as a Couchbase document of
 * type Department.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.database.protocols.CouchbaseDocument
import com.fenrozo.zeuskit.database.protocols.Id
import com.fenrozo.zeuskit.ui.rv.ListAdapterItem
import kotlinx.serialization.Serializable

@CouchbaseDocument(type = "Department")
@Serializable
data class DepartmentModel(
    @Id val depCode: String,
    val depDescr: String? = null
) : ListAdapterItem<DepartmentModel> {
    /**
     * Two items count as the same department when their depCode values match, and the description
     * plays no part here.
     */
    override fun areItemsTheSame(model: DepartmentModel): Boolean {
        return depCode == model.depCode
    }

    /**
     * Checks only depDescr, the one field areItemsTheSame leaves out; two null descriptions
     * compare equal.
     */
    override fun areContentsTheSame(model: DepartmentModel): Boolean {
        return depDescr == model.depDescr
    }
}
