package com.fenrozo.zeushotels.data.models

/**
 * Server configuration interface for API endpoints.
 */
interface ServerModel {
    val passAuth: String
    val userAuth: String
    val developmentHost: String
    val distributionHost: String
}
