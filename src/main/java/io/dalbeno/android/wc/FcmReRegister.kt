package io.dalbeno.android.wc

import android.content.Context
import android.os.Build
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * FCM token refresh: when the device's FCM registration token rotates,
 * re-register the new token with every active pairing's relay.
 */
object FcmReRegister {
    private const val TAG = "WalletFcmReReg"

    /**
     * Push the new FCM [token] to every paired session's relay. Runs on a
     * background thread; a failure for one session is logged and skipped.
     */
    fun refreshAll(ctx: Context, token: String) {
        val app = ctx.applicationContext
        val sessions = WcStore.list(app)
        if (sessions.isEmpty()) return
        // Android forbids network I/O on the main thread, so every POST runs here.
        Thread({
            for (s in sessions) {
                // Each session gets its own runCatching, so one failing relay does not stop the
                // rest.
                runCatching {
                    val base = pushBaseFor(s.relayUrl)
                    val url = URL("$base/v1/devices/fcm-token")
                    val body = JSONObject().apply {
                        put("topic", s.topic)
                        put("fcm_token", token)
                        put("device_label", Build.MODEL ?: "android")
                        put("platform", "android")
                    }.toString()
                    val conn = (url.openConnection() as HttpURLConnection).apply {
                        requestMethod = "POST"
                        setRequestProperty("content-type", "application/json")
                        doOutput = true
                    }
                    try {
                        conn.outputStream.use { it.write(body.toByteArray()) }
                        // Reading responseCode sends the request and blocks for the reply. The code is
                        // only logged; no status is retried.
                        val code = conn.responseCode
                        // Only the first 8 characters of the topic reach the log.
                        Log.i(TAG, "re-register topic=${s.topic.take(8)}…  http=$code")
                        (if (code in 200..299) conn.inputStream else conn.errorStream)?.close()
                    } finally {
                        conn.disconnect()
                    }
                }.onFailure { Log.w(TAG, "re-register failed: ${it.message}") }
            }
        }, "wc-fcm-rereg").start()
    }

    private fun pushBaseFor(relayWs: String): String {
        // "wc.<domain>" relays map to "push.<domain>"; loopback/emulator hosts
        // go to the local push port; everything else uses the default push host.
        val b = relayWs.removePrefix("wss://").removePrefix("ws://").substringBefore('/')
        return when {
            b.startsWith("wc.") -> "https://push." + b.removePrefix("wc.")
            b.startsWith("127.") || b.startsWith("10.0.2.2") ->
                "http://${b.substringBefore(':')}:18801"
            else -> "https://push.wallet.example"
        }
    }
}
