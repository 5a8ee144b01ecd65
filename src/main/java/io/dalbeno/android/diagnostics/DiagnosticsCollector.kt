/*
 * Builds one JSON diagnostics report and returns it as a string. The report holds run metadata, a
 * device and build profile, network state, process memory and disk figures, the current
 * breadcrumbs and an optional crash stack, followed by a tail of logcat. The private helpers start
 * external commands or query system services. Each helper wraps its work in runCatching and
 * returns a fixed fallback on failure, so a missing property, a failed command or an unavailable
 * service becomes "" or "unknown" instead of an exception. The object keeps no state, so every
 * call reads everything afresh.
 */
package io.dalbeno.android.diagnostics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.getTransportPref

object DiagnosticsCollector {
    fun collect(ctx: Context, reason: String, crashStack: String? = null): String {
        val root = JSONObject().apply {
            put("schema", "dalbeno-diagnostics/1")
            put("reason", reason)
            put("ts", System.currentTimeMillis())
            // The version code, version name and application id are written as literals, not read
            // from the installed package at runtime.
            put("vc", 2493)
            put("version_name", "2.0.0-alpha.24-nightly.2493")
            put("application_id", "io.dalbeno.android")
            put("locale", Locale.getDefault().toLanguageTag())
            put("timezone", TimeZone.getDefault().id)

            // Device / build / firmware profile.
            put("device", JSONObject().apply {
                // Each Build string falls back to "", so every device key is present even when a
                // value is null.
                put("brand",        Build.BRAND ?: "")
                put("manufacturer", Build.MANUFACTURER ?: "")
                put("model",        Build.MODEL ?: "")
                put("device",       Build.DEVICE ?: "")
                put("product",      Build.PRODUCT ?: "")
                put("board",        Build.BOARD ?: "")
                put("fingerprint",  Build.FINGERPRINT ?: "")
                put("id",           Build.ID ?: "")
                put("bootloader",   Build.BOOTLOADER ?: "")
                put("hardware",     Build.HARDWARE ?: "")
                put("host",         Build.HOST ?: "")
                put("tags",         Build.TAGS ?: "")
                put("type",         Build.TYPE ?: "")
                put("display",      Build.DISPLAY ?: "")
                put("sdk_int",      Build.VERSION.SDK_INT)
                put("release",      Build.VERSION.RELEASE ?: "")
                put("security_patch", Build.VERSION.SECURITY_PATCH ?: "")
                // getprop yields "" when the property is absent or the command cannot run.
                put("first_api_level",   getprop("ro.product.first_api_level"))
                // Vendor / system / OEM fingerprints read individually via
                // getprop. Empty strings on devices that don't expose them.
                put("vendor_fp",  getprop("ro.vendor.build.fingerprint"))
                put("system_fp",  getprop("ro.system.build.fingerprint"))
                put("oem_fp",     getprop("ro.product.build.fingerprint"))
            })

            put("network", JSONObject().apply {
                put("connectivity", readNetworkType(ctx))
                // A throw from getTransportPref is swallowed, and a null result is also written as
                // "".
                put("transport_pref", runCatching { getTransportPref() }.getOrNull() ?: "")
            })

            put("process", JSONObject().apply {
                // System uptime in ms (not wall clock — survives clock jumps).
                put("uptime_ms", SystemClock.elapsedRealtime())
                // Free disk under the app's filesDir.
                put("free_disk", ctx.filesDir.usableSpace)
                // JVM heap state.
                val rt = Runtime.getRuntime()
                // heap_used is allocated heap minus its free part; for example, 64 MiB total with
                // 16 MiB free gives 48 MiB used, which is bounded by heap_max.
                put("heap_max", rt.maxMemory())
                put("heap_used", rt.totalMemory() - rt.freeMemory())
            })

            put("breadcrumbs", JSONArray().apply {
                // Breadcrumbs are copied once at collection time, and each one becomes one array
                // element.
                DiagnosticsBreadcrumbs.snapshot().forEach { put(it) }
            })

            // Both null and an empty stack omit the key, so its absence means no stack was
            // supplied.
            if (!crashStack.isNullOrEmpty()) put("crash_stack", crashStack)

            // Tail of logcat (main + crash buffers), capped at 256 Ki
            // characters. Returns an empty string on failure — never throws.
            put("logcat", logcatTail(maxBytes = 256 * 1024))
        }
        return root.toString()
    }

    /** Run `getprop <key>` and return trimmed stdout, or "" on error. */
    private fun getprop(key: String): String = runCatching {
        // Stderr is merged into stdout, so the text read is whatever the command printed on either
        // stream.
        val p = ProcessBuilder("getprop", key).redirectErrorStream(true).start()
        // The output is read to the end before waitFor, so the child never blocks on a full pipe;
        // trim strips the trailing newline.
        p.inputStream.bufferedReader().readText().trim().also { p.waitFor() }
    }.getOrDefault("")

    private fun logcatTail(maxBytes: Int): String = runCatching {
        // -d dumps and exits instead of streaming, and -t 2000 limits the output to the last 2000
        // lines across the main and crash buffers.
        val p = ProcessBuilder("logcat", "-d", "-b", "main", "-b", "crash", "-t", "2000").redirectErrorStream(true).start()
        val sb = StringBuilder()
        BufferedReader(InputStreamReader(p.inputStream)).useLines { lines -> lines.forEach { sb.appendLine(it) } }
        p.waitFor()
        val s = sb.toString()
        // The end of the dump is kept; for example, 300,000 characters with a cap of 262,144 drops
        // the first 37,856.
        if (s.length > maxBytes) s.substring(s.length - maxBytes) else s
    }.getOrDefault("")

    private fun readNetworkType(ctx: Context): String = runCatching {
        val cm = ctx.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return@runCatching "unknown"
        // "none" means no active network, which is distinct from "unknown", meaning the service or
        // the capabilities could not be read.
        val active = cm.activeNetwork ?: return@runCatching "none"
        val cap = cm.getNetworkCapabilities(active) ?: return@runCatching "unknown"
        // Branch order sets precedence, so a network with both Wi-Fi and cellular transports
        // reports "wifi".
        when {
            cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }.getOrDefault("unknown")
}
