/*
 * Turns the host's JSON fee quote into a typed value by reading seven fields under fixed
 * snake_case keys in the companion's parse.
 */
package io.dalbeno.android.wallet.dieselfee

import org.json.JSONObject

/** A diesel fee quote, parsed from the host's JSON. */
data class DieselPreview(
    val estimate: String,
    val ceiling: String,
    val feeTargetSats: Long,
    val rateSatVb: Long,
    val decimals: Int,
    val basePsbtHex: String,
    val priceSource: String,
) {
    companion object {
        /**
         * A missing key or a wrongly typed value makes the JSONObject getters throw JSONException,
         * so a bad quote fails here instead of yielding defaults.
         */
        fun parse(json: String): DieselPreview {
            val o = JSONObject(json)
            return DieselPreview(
                estimate = o.getString("estimate"),
                ceiling = o.getString("ceiling"),
                feeTargetSats = o.getLong("fee_target_sats"),
                rateSatVb = o.getLong("rate_sat_vb"),
                decimals = o.getInt("diesel_decimals"),
                basePsbtHex = o.getString("base_psbt_hex"),
                priceSource = o.getString("price_source"),
            )
        }
    }
}
