package uniffi.dalbeno_wallet_ffi

/** Decomposed BTC-to-stable quote.
 * - `netStableOut`     — received stable amount
 * - `guaranteedStableOut` — guaranteed stable amount
 * - `fees`             — per-fee breakdown
 * - `needed`           — minimum BTC amount needed (BelowFloor) */
data class BtcToStableDecomposedFfi (
    var `kind`: BtcToStableLocalKind, 
    var `btcInSats`: kotlin.String, 
    var `frbtcMinted`: kotlin.String, 
    var `swapGrossFrusd`: kotlin.String, 
    var `frusdOut`: kotlin.String, 
    var `minFrusdOut`: kotlin.String, 
    var `netStableOut`: kotlin.String, 
    var `guaranteedStableOut`: kotlin.String, 
    var `fees`: List<BtcToStableFeePointFfi>, 
    var `needed`: kotlin.String, 
    var `reason`: kotlin.String
) {
    /**
     * The empty companion lets extension functions be called on the type name itself. Every amount
     * field is text, so parsing falls to the caller.
     */
    companion object
}
