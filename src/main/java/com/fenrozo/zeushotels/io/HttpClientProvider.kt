/*
 * Keeps one OkHttpClient for the app, built when the synchronized getInstance first creates the
 * provider; every later caller shares that client.
 */
package com.fenrozo.zeushotels.io

import android.content.Context

import com.fenrozo.zeuskit.tools.other.CertificateManager

import okhttp3.OkHttpClient

class HttpClientProvider private constructor(context: Context) {
    /**
     * Built eagerly in the constructor, so an exception from generateSSLClient escapes the first
     * getInstance call and leaves instance null for the next attempt.
     */
    val httpClient: OkHttpClient = CertificateManager().generateSSLClient(context, "certificates")

    companion object {
        @Volatile
        private var instance : HttpClientProvider? = null

        @Synchronized
        fun getInstance(context: Context) : HttpClientProvider {
            if (instance == null) {
                instance = HttpClientProvider(context)
            }
            return instance!!
        }
    }
}
