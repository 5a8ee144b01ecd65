/*
 * Holds one asset entry as a mutable data class where inscription id, class, rune and reason may
 * be null, while kind, outpoint, fate, popup and line are always required.
 */
package uniffi.dalbeno_wallet_ffi

data class AssetLossAssetFfi (
    var `kind`: uniffi.dalbeno_wallet_ffi.AssetLossKindFfi, 
    var `outpoint`: kotlin.String, 
    var `inscriptionId`: kotlin.String?, 
    var `class`: kotlin.String?, 
    var `rune`: uniffi.dalbeno_wallet_ffi.AssetLossRuneViewFfi?, 
    var `reason`: uniffi.dalbeno_wallet_ffi.AssetLossUnreadFfi?, 
    var `fate`: uniffi.dalbeno_wallet_ffi.AssetLossFateFfi, 
    var `popup`: kotlin.Boolean, 
    var `line`: uniffi.dalbeno_wallet_ffi.UiTextFfi
) {
    companion object
}
