package com.fenrozo.zeuskit.tools.other

import android.content.Context
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CertificateManager {

    /**
     * An OkHttpClient that trusts the X.509 certificates (PEM or DER, one or more per file) of the
     * assets folder [folder], and only them. With no certificate there, a client with the
     * system's trust.
     */
    fun generateSSLClient(context: Context, folder: String): OkHttpClient {
        val factory = CertificateFactory.getInstance("X.509")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        val assets = context.assets
        var count = 0
        assets.list(folder).orEmpty().sorted().forEach { name ->
            assets.open("$folder/$name").use { input ->
                factory.generateCertificates(input).filterIsInstance<X509Certificate>().forEach {
                    keyStore.setCertificateEntry("certificate${count++}", it)
                }
            }
        }
        if (count == 0) return OkHttpClient()

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .build()
    }
}
