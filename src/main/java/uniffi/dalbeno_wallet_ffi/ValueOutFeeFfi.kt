package uniffi.dalbeno_wallet_ffi

/**
 * One supported fee, resolved for display.
 */
@Suppress("UNUSED_PARAMETER")
data class ValueOutFeeFfi (
        /**
         * Canonical id for matching.
         */
        var id: kotlin.String, 
        /**
         * The fee amount as a string.
         */
        var amount: kotlin.String, 
        /**
         * The token's decimals.
         */
        var decimals: kotlin.UInt) {
            companion object
}
