package uniffi.dalbeno_wallet_ffi

/**
 * The fee-paying actions.
 *
 * Select the type:
 *
 * ```
 * when(m) {
 *      is FeeActionSpecFfi.AssetSend -> ...
 *     is FeeActionSpecFfi.BtcSend -> ...
 *     is FeeActionSpecFfi.Convert -> ...
 * }
 * ```
 */

sealed class FeeActionSpecFfi {
    /**
     * Left empty for extensions; because the class is sealed, a when over its three cases needs no
     * else branch.
     */
    companion object
    
    /**
     * "Send all [asset]".
     */
    data class AssetSend(
        /** Id of the selected fee asset. */
        val `id`: kotlin.String, 
        /** The amount as raw decimal. */
        val `amount`: kotlin.String, 
        /** Destination address. */
        val `to`: kotlin.String
    ) : FeeActionSpecFfi() {
        /**
         * The amount stays a decimal string, so this type imposes no numeric range.
         */
        companion object
    }
    
    /**
     * "Send BTC".
     */
    data class BtcSend(
        val `to`: kotlin.String, 
        /** sats to send */
        val `sats`: kotlin.ULong
    ) : FeeActionSpecFfi() {
        /**
         * Sats is a ULong, so a negative amount cannot be represented.
         */
        companion object
    }
    
    /**
     * "Unwrap" / "Wrap".
     */
    data class Convert(
        val `call`: ConvertCallFfi, 
        val `leg`: FeeLegFfi?, 
        /** Self-payout address override. */
        val `selfPayout`: kotlin.String?
    ) : FeeActionSpecFfi() {
        /**
         * Only call is required; leg and selfPayout may be null.
         */
        companion object
    }
    
}
