/*
 * Serves a fixed body over HTTPS from a local server whose key and certificate come from a PKCS12
 * file. It checks that the OkHttp client CertificateManager builds from the assets folder named
 * certificates completes the handshake, while a default OkHttpClient is refused.
 */
package com.fenrozo.zeuskit.tools.other

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException

/** A TLS handshake with a local server holding the hotel server stand-in's key. */
@RunWith(AndroidJUnit4::class)
class CertificateManagerTest {

    private lateinit var server: HttpsServer

    @Before
    fun startServer() {
        val password = "stand-in".toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        File("stubs/hotel-server/hotel-server.p12").inputStream().use { keyStore.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        // Only key managers are given; the null trust managers and random source make the JDK use
        // its defaults.
        val sslContext = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        // Port 0 lets the system pick a free port, which get reads back through server.address; a
        // backlog of 0 takes the system default.
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(sslContext)
        server.createContext("/") { exchange ->
            val body = "ok".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * An untrusted certificate makes execute throw before any body exists; use closes the response
     * once the body is read.
     */
    private fun get(client: OkHttpClient) =
        client.newCall(Request.Builder().url("https://127.0.0.1:${server.address.port}/").build()).execute()
            .use { it.body!!.string() }

    @Test
    fun clientTrustsTheCertificateOfTheAssetsFolder() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("ok", get(CertificateManager().generateSSLClient(context, "certificates")))
        // the system's trust alone doesn't know that certificate
        assertThrows(SSLException::class.java) { get(OkHttpClient()) }
    }
}
