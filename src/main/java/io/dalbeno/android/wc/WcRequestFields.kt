package io.dalbeno.android.wc

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the typed wallet methods' requested fields out of a request's parsed parameters.
 *
 * Pairing-blind: it looks only at the request's own data and reads no live-wallet state.
 */
object WcRequestFields {
    /**
     * Entry in [requestedAddresses] for a `sign_psbt.addresses` value that is present but is
     * not an array -- a string, an object, a number, a bool.
     *
     * A NUL byte is not valid in any address string, so no real address can ever equal this
     * value, and a malformed request is never mistaken for one that names no address.
     */
    internal const val MALFORMED = "\u0000malformed-addresses"

    /**
     * The addresses a typed wallet request names, **in request order**.
     *
     * `sign_message` names one address; `sign_psbt` names an `addresses` list (empty when
     * absent). A present `addresses` that is not an array yields the single [MALFORMED] entry,
     * so "absent" and "not an array" never both come back as `[]`. Other request types name
     * none.
     *
     * [parsed] is the parsed projection of the request's parameters, or null for the request
     * types that project to nothing.
     */
    fun requestedAddresses(type: String, parsed: JSONObject?): List<String> = when (type) {
        "sign_message" -> listOf(parsed?.optString("address").orEmpty())
        "sign_psbt" -> {
            // A missing key and null params both mean no addresses named; they are checked before
            // opt() so they never reach the MALFORMED branch.
            if (parsed == null || !parsed.has("addresses")) {
                emptyList()
            } else {
                // A JSON null under `addresses` still counts as present to has(), and opt()
                // returns JSONObject.NULL, not a JSONArray, so an explicit null lands in the
                // MALFORMED branch.
                val value = parsed.opt("addresses")
                if (value is JSONArray) {
                    (0 until value.length()).map { i ->
                        // opt(i), not optString(): a missing entry becomes empty, any other entry
                        // keeps its toString() form.
                        value.opt(i)?.toString().orEmpty()
                    }
                } else {
                    // Present but not an array: carry a value no address can match rather than
                    // reporting "no addresses".
                    listOf(MALFORMED)
                }
            }
        }
        else -> emptyList()
    }

    /** The declared `address_kind` of a request's params, or empty when absent. */
    fun requestedKind(parsed: JSONObject?): String = parsed?.optString("address_kind").orEmpty()
}
