/*
 * Declares the operations behind the redeem flow. Most are suspending, but the estimate, minimum
 * base, active opening and the two wallet flags are plain synchronous calls. Record writes declare
 * checked exceptions.
 */
package io.dalbeno.android.wallet.fractal

import org.json.JSONException
import uniffi.dalbeno_wallet_ffi.AlkaneExecuteQuote
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi
import uniffi.dalbeno_wallet_ffi.FractalSignedRedeemFfi

/** The operations the redeem flow drives: the address check, the estimate, the build, signing,
 *  broadcast, the record writes, and the wallet flags. */
interface RedeemPorts {
    suspend fun destinationOk(destination: String): Boolean
    fun estimate(burnSats: ULong, destination: String, groupScript: String): FractalRedeemEstimateFfi
    suspend fun build(
        destination: String, amount: String, feeRate: Float,
        kind: FfiAddressKind, subaccount: UInt, groupScript: String,
    ): AlkaneExecuteQuote
    /**
     * Takes the whole RedeemCommit, so signing gets the kind, subaccount and group script the
     * draft was built with.
     */
    suspend fun sign(c: RedeemCommit): FractalSignedRedeemFfi
    suspend fun broadcast(signedTxHex: String, txid: String): String
    /**
     * Declared for Java callers; RedeemRecordWriter.write has the same JSONException signature.
     */
    @Throws(JSONException::class)
    suspend fun upsert(trackJson: String)
    @Throws(FfiException::class)
    suspend fun newRedeemRecord(
        txid: String, burnVout: Int, destination: String, amount: String, net: ULong,
    ): String
    fun minBase(): Long
    /**
     * Nullable, so callers must handle having no opening.
     */
    fun activeOpening(): FractalOpening?
    suspend fun groupScript(): String
    fun isHardwareWallet(): Boolean
    fun redeemEnabled(): Boolean
}
