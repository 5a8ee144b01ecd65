/*
 * Exposes a tracker record's JSON as typed, read-only properties. Each property is a getter, so it
 * reads the JSON again on every access and reflects any change made to the shared JSONObject.
 * Missing or JSON-null fields fall back to 0, false, an empty list or null, and deposit and redeem
 * fields come from nested objects of those names.
 */
package io.dalbeno.android.wallet.fractal

import org.json.JSONObject

/** Read-only accessors over a tracker record's JSON. */
class FractalTrack(val json: JSONObject) {
    val id: String get() = json.optString("id")
    /**
     * Only the exact label "redeem" gives REDEEM; an absent, null or other label gives DEPOSIT.
     */
    val kind: TrackKind
        get() = if (json.stringOrNull("kind") == "redeem"
        ) TrackKind.REDEEM else TrackKind.DEPOSIT
    val stage: Int get() = json.optInt("stage", 0)
    /**
     * An unknown or missing label gives null, the same as a record not yet terminal.
     */
    val terminal: FractalTerminal? get() = terminalOf(json.stringOrNull("terminal"))
    val dormant: Boolean get() = json.optBoolean("dormant", false)
    val createdUnix: Long get() = json.optLong("created_unix", 0)
    val updatedUnix: Long get() = json.optLong("updated_unix", 0)

    val events: List<FractalEvent>
        get() {
            val array = json.optJSONArray("events") ?: return emptyList()
            // Entries that are not JSON objects are dropped, so [obj, 5, obj] gives two events and
            // later indexes do not match the array's.
            return (0 until array.length()).mapNotNull { i ->
                val entry = array.optJSONObject(i) ?: return@mapNotNull null
                FractalEvent(
                    stage = entry.optInt("stage", 0),
                    unix = entry.optLong("unix", 0),
                    txid = entry.stringOrNull("txid"),
                    chain = entry.stringOrNull("chain"),
                    note = entry.stringOrNull("note"),
                    height = entry.longOrNull("height"),
                    logIndex = entry.longOrNull("log_index")?.toInt(),
                )
            }
        }

    private val deposit: JSONObject? get() = json.optJSONObject("deposit")
    private val redeem: JSONObject? get() = json.optJSONObject("redeem")

    // Deposit-record fields; null when the record has no deposit object.
    val depositAddress: String? get() = deposit?.stringOrNull("address")
    val recipientAddress: String? get() = deposit?.stringOrNull("recipient_address")
    val vaultScript: String? get() = deposit?.stringOrNull("vault_script")
    val sweepFee: Int? get() = deposit?.longOrNull("sweep_fee")?.toInt()
    val outpoint: String? get() = deposit?.stringOrNull("outpoint")
    val valueSats: Long? get() = deposit?.longOrNull("value_sats")
    val depositHeight: Long? get() = deposit?.longOrNull("deposit_height")
    /**
     * False both when there is no deposit object and when the flag is absent.
     */
    val selfSwept: Boolean get() = deposit?.optBoolean("self_swept", false) ?: false
    val sweepTxid: String? get() = deposit?.stringOrNull("sweep_txid")

    // Redeem-record fields; null when the record has no redeem object.
    val burnTxid: String? get() = redeem?.stringOrNull("burn_txid")
    val destination: String? get() = redeem?.stringOrNull("destination")
    /**
     * stringOrNull turns a numeric JSON value into its text, so an amount stored as a number still
     * comes back as a string.
     */
    val amount: String? get() = redeem?.stringOrNull("amount")
    val netEstimate: Long? get() = redeem?.longOrNull("net_estimate")

    private companion object {
        /** Maps a terminal label to its enum; null for a row not in a terminal. */
        fun terminalOf(raw: String?): FractalTerminal? = when (raw) {
            "done" -> FractalTerminal.DONE
            "absorbed_by_fees" -> FractalTerminal.ABSORBED_BY_FEES
            "paid_elsewhere" -> FractalTerminal.PAID_ELSEWHERE
            "spent_elsewhere" -> FractalTerminal.SPENT_ELSEWHERE
            "retired_address" -> FractalTerminal.RETIRED_ADDRESS
            else -> null
        }
    }
}
