/*
 * Registers an FCM token with a bridge by POSTing JSON to an HTTP(S) endpoint derived from the
 * bridge's WebSocket URL. register builds the body, sends it with 5-second timeouts and returns
 * true only for a 2xx status. bridgeApiBase keeps host and port and swaps the scheme.
 */
package io.dalbeno.android.wc

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Unsigned FCM pair-wake registrar. Plain HTTP(S) POST to the
 * bridge's `/v1/pair-register` endpoint.
 */
object PairWakeHttp {
    private const val TAG = "PairWakeHttp"

    /**
     * POST to `<bridge-api>/v1/pair-register`. Derives the HTTP(S)
     * bridge endpoint from the `wss://…` bridge WS URL.
     * Best-effort — failures are logged, never thrown.
     */
    fun register(bridgeWss: String, peerName: String, fcmToken: String): Boolean {
        // An empty token returns false without any network call.
        if (fcmToken.isEmpty()) return false
        return try {
            val apiBase = bridgeApiBase(bridgeWss)
            val url = URL("$apiBase/v1/pair-register")
            val body = JSONObject().apply {
                put("peer", peerName)
                put("fcm_token", fcmToken)
                put("provider", "fcm")
            }.toString()
            val conn = (url.openConnection() as HttpURLConnection).apply {
                connectTimeout = 5_000
                readTimeout = 5_000
                requestMethod = "POST"
                setRequestProperty("content-type", "application/json")
                doOutput = true
            }
            try {
                conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                val code = conn.responseCode
                Log.i(TAG, "/v1/pair-register peer=${peerName.take(16)}… http=$code")
                (if (code in 200..299) conn.inputStream else conn.errorStream)?.close()
                // Any status outside 200..299 yields false.
                code in 200..299
            } finally {
                // Runs even when writing the body or reading the status throws.
                conn.disconnect()
            }
        } catch (t: Throwable) {
            // Catching Throwable turns malformed URLs, timeouts and I/O errors into a false
            // result.
            Log.w(TAG, "pair-register failed: ${t.message}")
            false
        }
    }

    private fun bridgeApiBase(bridgeWss: String): String {
        val withoutScheme = bridgeWss.removePrefix("wss://").removePrefix("ws://")
        val hostPort = withoutScheme.substringBefore('/')
        val scheme = if (bridgeWss.startsWith("wss://")) "https" else "http"
        return "$scheme://$hostPort"
    }
}
