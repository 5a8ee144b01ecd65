package uniffi.dalbeno_wallet_ffi

/**
 * A rune in raw terms. `amount` is a base-unit string, not a rendered number.
 */
data class AssetLossRuneFfi (
        /**
         * Rune name.
         */var `name`: kotlin.String, 
        /**
         * Base-unit amount as a decimal string.
         */var `amount`: kotlin.String, 
        /**
         * Divisibility of the rune.
         */var `divisibility`: kotlin.UInt, 
        /**
         * Symbol exactly as carried by the rune.
         */var `symbol`: kotlin.String) {
    
    /**
     * amount is in base units: with divisibility 2, amount "150" means 1.50 of the rune.
     */
    companion object
}
