/*
 * Mutable record of one unspent output, holding its amount, script, block height, asset flags,
 * alkane list and per-asset statuses with a version number.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * A real-time UTXO.
 */
data class RealtimeUtxo (
    var txid: `String`, 
    var vout: kotlin.UInt, 
    var valueSats: kotlin.ULong, 
    var scriptHex: `String`, 
    var hasInscription: `Boolean`, 
    var hasAlkane: `Boolean`, 
    var alkanes: List<RealtimeAlkane>, 
    var blockHeight: kotlin.ULong, 
    var inscriptionStatus: FfiAssetStatus, 
    var runeStatus: FfiAssetStatus, 
    var alkaneStatus: FfiAssetStatus, 
    var assetStatusVersion: kotlin.UInt
) {
    /**
     * Empty, but lets companion extension functions be declared on this type.
     */
    companion object
}
