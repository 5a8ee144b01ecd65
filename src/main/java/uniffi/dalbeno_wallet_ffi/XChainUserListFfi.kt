/*
 * Mutable data holder pairing XChainStatusFfi entries with a nextCursor string.
 */
package uniffi.dalbeno_wallet_ffi

data class XChainUserListFfi (
        var exchanges: List<XChainStatusFfi>, 
        var nextCursor: String
) {
        
        /**
         * Empty companion object, a target for companion extension functions.
         */
        companion object
}
