package io.dalbeno.android.wc

import kotlin.collections.listOf

import org.json.JSONObject

/**
 * Builds the xpubs response envelope from the account's extended keys.
 */
object WcXpubsResponse {

    /** Error code for a wallet with no derivable xpubs. */
    const val CODE_UNSUPPORTED: String = "unsupported"

    /** Error message for a private-key wallet, which has no HD seed. */
    const val MSG_PRIVATE_KEY_UNSUPPORTED: String =
        "account xpubs are not available for a private-key wallet (no HD seed)"

    /**
     * All four keys are required by build; list order sets their order in the output.
     */
    val FIELDS = listOf("taproot", "native_segwit", "nested_segwit", "legacy")

    fun build(
        requestId: String,
        xpubsJson: String,
        fingerprintHex: String,
        subaccount: Int,
        network: String,
    ): JSONObject {
        // Malformed or non-object input surfaces as IllegalArgumentException rather than
        // JSONException.
        val root = runCatching { JSONObject(xpubsJson) }.getOrNull()
            ?: throw IllegalArgumentException("xpubs json is not an object")
        val xpubs = JSONObject()
        for (field in FIELDS) {
            val value = root.opt(field)
            // A missing key, a non-string value or an empty string rejects the whole response.
            if (value !is String || value.isEmpty()) {
                throw IllegalArgumentException("xpubs json lacks $field")
            }
            xpubs.put(field, value)
        }
        // Checked only after every xpub passes, so a bad xpub is reported first.
        require(fingerprintHex.isNotBlank()) { "master fingerprint missing" }
        require(subaccount >= 0) { "negative subaccount" }
        return JSONObject()
            .put("type", "xpubs")
            .put("request_id", requestId)
            .put("xpubs", xpubs)
            .put("fingerprint", fingerprintHex)
            .put("subaccount", subaccount)
            .put("network", network.lowercase())
    }

    /** Structured error for a wallet that cannot derive xpubs. */
    fun privateKeyUnsupported(requestId: String): JSONObject =
        JSONObject()
            .put("type", "error")
            .put("request_id", requestId)
            .put("code", CODE_UNSUPPORTED)
            .put("message", MSG_PRIVATE_KEY_UNSUPPORTED)
}
