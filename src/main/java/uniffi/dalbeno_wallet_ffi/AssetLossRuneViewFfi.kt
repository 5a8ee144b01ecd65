package uniffi.dalbeno_wallet_ffi

/**
 * Wallet display view of a rune.
 */
data class AssetLossRuneViewFfi (
        var `name`: kotlin.String, 
        var `amount`: kotlin.String, 
        var `divisibility`: kotlin.UInt, 
        var `symbol`: kotlin.String, 
        /**
         * The wallet's display amount.
         */var `displayAmount`: kotlin.String) {
    
    /**
     * Same four fields as AssetLossRuneFfi, plus displayAmount as the only extra one.
     */
    companion object
}
