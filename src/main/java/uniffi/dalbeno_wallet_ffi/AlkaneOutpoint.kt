/*
 * Describes one transaction output by txid and vout, with its value, block height, alkane
 * balances, and three asset statuses plus a status version number.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkaneOutpoint (
    var `txid`: String, 
    var `vout`: kotlin.UInt, 
    var `value`: kotlin.ULong, 
    var `alkanes`: List<AlkaneBalance>, 
    var `blockHeight`: kotlin.ULong, 
    var `inscriptionStatus`: FfiAssetStatus, 
    var `runeStatus`: FfiAssetStatus, 
    var `alkaneStatus`: FfiAssetStatus, 
    var `assetStatusVersion`: kotlin.UInt
) {
    
    companion object
}
