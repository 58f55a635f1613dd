package com.fenrozo.zeuskit.tools.other

/**
 * Outcome of one server call: the decoded success body, the decoded failure body and the HTTP
 * status code ([SafeApiCall.NO_RESPONSE] when no response came).
 */
class ResultWrapper<S, F>(
    val successModel: S?,
    val failureModel: F?,
    val statusCode: Int
)
