package io.dalbeno.android.wc

import android.os.Build
import org.json.JSONObject

/**
 * Device fingerprint as a JSON blob keyed on Android `ro.*` property names.
 *
 * Most values come from the standard `Build` static fields. The deeper
 * `ro.*` ranges (vendor.*, product.first_api_level, etc.) are read through
 * the `getprop` shell binary.
 *
 * Fields without values are empty strings, never null.
 */
object DeviceFingerprint {

    /** JSON-encoded map keyed on Android `ro.*` property names. */
    fun asJson(): String = jsonObject().toString()

    fun jsonObject(): JSONObject = JSONObject().apply {
        put("ro.product.brand",                     Build.BRAND ?: "")
        put("ro.product.manufacturer",              Build.MANUFACTURER ?: "")
        put("ro.product.model",                     Build.MODEL ?: "")
        put("ro.product.device",                    Build.DEVICE ?: "")
        put("ro.product.name",                      Build.PRODUCT ?: "")
        put("ro.product.board",                     Build.BOARD ?: "")
        put("ro.product.hardware",                  Build.HARDWARE ?: "")
        put("ro.build.fingerprint",                 Build.FINGERPRINT ?: "")
        put("ro.build.id",                          Build.ID ?: "")
        put("ro.build.tags",                        Build.TAGS ?: "")
        put("ro.build.type",                        Build.TYPE ?: "")
        put("ro.build.display.id",                  Build.DISPLAY ?: "")
        put("ro.bootloader",                        Build.BOOTLOADER ?: "")
        put("ro.build.host",                        Build.HOST ?: "")
        put("ro.build.version.release",             Build.VERSION.RELEASE ?: "")
        // SDK_INT is an Int, so this key is a JSON number while every other key holds a string.
        put("ro.build.version.sdk",                 Build.VERSION.SDK_INT)
        put("ro.build.version.security_patch",      Build.VERSION.SECURITY_PATCH ?: "")
        // Keys read through getprop fall back to "" when the binary is missing or fails, the same
        // as the null Build fields.
        put("ro.product.first_api_level",           getprop("ro.product.first_api_level"))
        put("ro.vendor.build.fingerprint",          getprop("ro.vendor.build.fingerprint"))
        put("ro.system.build.fingerprint",          getprop("ro.system.build.fingerprint"))
        put("ro.product.build.fingerprint",         getprop("ro.product.build.fingerprint"))
    }

    /** Best-effort `getprop` shell read. Returns "" on any failure. */
    private fun getprop(key: String): String = runCatching {
        val p = ProcessBuilder("getprop", key).redirectErrorStream(true).start()
        // Output is read to EOF before waitFor, so the child cannot stall on a full pipe. With
        // stderr merged, anything it prints there becomes the value.
        val out = p.inputStream.bufferedReader().readText().trim()
        // The exit code is not checked; whatever was printed is returned.
        p.waitFor()
        out
    }.getOrDefault("")
}
