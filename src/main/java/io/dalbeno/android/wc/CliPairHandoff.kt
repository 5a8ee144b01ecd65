package io.dalbeno.android.wc

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory handoff for a scanned `dalbeno://wc/<topic>` QR carrying CLI-pairing params
 * (?mode=cli&key=&sid=). The pair confirmation picks it up via [consume]. The params are
 * kept in memory only and never persisted.
 */
object CliPairHandoff {
    /**
     * Holds one pending link; a later set() replaces one not yet consumed.
     */
    private val _uri = MutableStateFlow<String?>(null)
    val uri: StateFlow<String?> = _uri.asStateFlow()

    fun set(uri: String) { _uri.value = uri }

    // Pair keys are 42-44 characters of the URL-safe alphabet.
    private val PAIR_KEY_SHAPE = Regex("^[A-Za-z0-9_-]{42,44}$")

    /** True only for dalbeno://wc/<frtun topic>?mode=cli with either v=2, a sid and no key,
     *  or an empty/`1` v, no sid and a well-formed key. NEVER throws: a malformed QR must not
     *  crash the scan callback that calls this. */
    fun isFrtunPairUri(raw: String): Boolean {
        // Parse errors are caught, so a malformed scan returns false instead of throwing.
        val u = try { Uri.parse(raw) } catch (_: Throwable) { return false } ?: return false
        val mode = u.getQueryParameter("mode") ?: ""
        // Topic: first path segment of dalbeno://wc/<topic>, falling back to the host.
        val topic = (u.pathSegments.firstOrNull() ?: "").ifEmpty { u.host ?: "" }
        // Missing params read as empty, so an absent v is treated like v=1.
        val key = u.getQueryParameter("key") ?: ""
        val v = u.getQueryParameter("v") ?: ""
        val sid = u.getQueryParameter("sid") ?: ""
        return isFrtunPairParts(mode, topic, key, v, sid)
    }

    /** v1 carries the pair key in the URL; v2 carries no key, a request id only. */
    fun isFrtunPairParts(mode: String, topic: String, key: String, v: String = "", sid: String = ""): Boolean =
        mode == "cli" && CliPairManager.isFrtunTopic(topic) && when (v) {
            "2" -> key.isEmpty() && sid.isNotEmpty()
            "", "1" -> sid.isEmpty() && PAIR_KEY_SHAPE.matches(key)
            else -> false
        }

    fun routeScanned(raw: String) {
        val isFrtun = isFrtunPairUri(raw)
        // Only the length and the first 24 characters are logged, not the whole link.
        Log.i("Dalbeno", "wc scan: frtun=$isFrtun rawLen=${raw.length} head='${raw.take(24)}'")
        // Anything that is not a CLI pair link goes to the regular pairing handoff.
        if (isFrtun) set(raw) else WcPairingHandoff.set(raw)
    }

    /** Read and clear the pending capture, or null. */
    fun consume(): String? {
        val v = _uri.value
        if (v != null) _uri.value = null
        return v
    }
}
