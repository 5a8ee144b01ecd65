/*
 * A cross-chain op record and its JSON round trip. toJson writes every field, and missing
 * optionals become JSONObject.NULL. fromJson reads the same keys back into an op, and
 * CrossChainOpStore stores the resulting objects in one JSON array.
 */
package io.dalbeno.android.wallet

import org.json.JSONObject

/**
 * One cross-chain op, persisted as JSON by [CrossChainOpStore].
 */
data class CrossChainOp(
    val id: String,
    val kind: String,
    val amountIn: String,
    val userBtcAddress: String,
    val expectedBtcSats: Long,
    val createdAtSec: Long,
    val status: CrossChainStatus,
    val btcTxId: String?,
    val updatedAtSec: Long,
    val depositUrl: String? = null,
) {
    /**
     * Null btcTxId and depositUrl are written as JSONObject.NULL, so the keys are always present
     * and fromJson's isNull check reads them back as null.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id); put("kind", kind); put("amountIn", amountIn)
        put("userBtcAddress", userBtcAddress); put("expectedBtcSats", expectedBtcSats)
        put("createdAtSec", createdAtSec); put("status", status.name)
        put("btcTxId", btcTxId ?: JSONObject.NULL); put("updatedAtSec", updatedAtSec)
        put("depositUrl", depositUrl ?: JSONObject.NULL)
    }

    companion object {
        /**
         * A missing id or userBtcAddress makes getString throw, and the outer runCatching then
         * returns null so the caller skips that entry. An unknown status name falls back to
         * PENDING, and an empty txid or URL string becomes null.
         */
        fun fromJson(o: JSONObject): CrossChainOp? = runCatching {
            CrossChainOp(
                id = o.getString("id"),
                kind = o.optString("kind", "USDT"),
                amountIn = o.optString("amountIn", ""),
                userBtcAddress = o.getString("userBtcAddress"),
                expectedBtcSats = o.optLong("expectedBtcSats", 0L),
                createdAtSec = o.optLong("createdAtSec", 0L),
                status = runCatching { CrossChainStatus.valueOf(o.optString("status")) }.getOrDefault(CrossChainStatus.PENDING),
                btcTxId = if (o.isNull("btcTxId")) null else o.optString("btcTxId").ifEmpty { null },
                updatedAtSec = o.optLong("updatedAtSec", 0L),
                depositUrl = if (o.isNull("depositUrl")) null else o.optString("depositUrl").ifEmpty { null },
            )
        }.getOrNull()
    }
}
