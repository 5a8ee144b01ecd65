package uniffi.dalbeno_wallet_ffi

/**
 * Counts are UInt, so none is negative and each caps at 4294967295; mutating a field changes
 * hashCode.
 */
data class AssetLossCountsFfi (
        /**
         * Inscriptions that will burn.
         */var `inscriptionsBurn`: kotlin.UInt, 
        /**
         * BRC-20 sats shown without a warning popup.
         */var `brc20NoPopup`: kotlin.UInt, 
        /**
         * Coins that could not be read.
         */var `coinsUnread`: kotlin.UInt, 
        /**
         * Runes that stay.
         */var `runesStay`: kotlin.UInt, 
        /**
         * Runes that may leave.
         */var `runesMayLeave`: kotlin.UInt) {
    
    companion object
}
