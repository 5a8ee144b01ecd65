/*
 * Builds a JSON action string for each action kind, tagged by its `kind` field and using
 * snake_case keys; the functions share no state and can be called in any order.
 */
package io.dalbeno.android.wallet.dieselfee

import org.json.JSONArray
import org.json.JSONObject

/**
 * Builders for the `kind`-tagged action JSON. Every function returns the
 * JSON string to pass as the action.
 */
object DieselAction {
    /**
     * `sats` goes in as a signed Long number, because JSONObject has no ULong type.
     */
    fun btcSend(to: String, sats: ULong): String =
        JSONObject().put("kind", "btc_send").put("to", to).put("sats", sats.toLong()).toString()

    fun alkaneSend(id: String, amount: String, to: String): String =
        JSONObject().put("kind", "alkane_send").put("id", id).put("amount", amount).put("to", to).toString()

    /**
     * The path becomes a JSON array in list order, and the amounts stay strings.
     */
    fun swap(path: List<String>, amountIn: String, minOut: String): String =
        JSONObject().put("kind", "swap").put("path", JSONArray(path))
            .put("amount_in", amountIn).put("min_out", minOut).toString()

    fun wrap(sats: ULong, signer: String): String =
        JSONObject().put("kind", "wrap").put("sats", sats.toLong()).put("signer", signer).toString()

    fun unwrap(amount: String, signer: String, payoutTo: String): String =
        JSONObject().put("kind", "unwrap").put("amount", amount).put("signer", signer).put("payout_to", payoutTo).toString()
}
