/*
 * Describes one coin by txid and vout, with inscription and rune statuses, an asset status
 * version, inscription ids with a read flag, and rune entries.
 */
package uniffi.dalbeno_wallet_ffi

data class AssetLossCoinFfi (
    var `txid`: kotlin.String, 
    var `vout`: kotlin.UInt, 
    var `hasInscription`: kotlin.Boolean, 
    var `inscriptionStatus`: FfiAssetStatus, 
    var `runeStatus`: FfiAssetStatus, 
    var `assetStatusVersion`: kotlin.UInt, 
    var `inscriptionIds`: List<kotlin.String>, 
    var `inscriptionIdsRead`: kotlin.Boolean, 
    var `runes`: List<uniffi.dalbeno_wallet_ffi.AssetLossRuneFfi>
) {
    companion object
}
