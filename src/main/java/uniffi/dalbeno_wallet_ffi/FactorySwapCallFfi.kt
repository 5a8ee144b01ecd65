package uniffi.dalbeno_wallet_ffi

/**
 * One decoded swap call inside a transaction.
 */
data class FactorySwapCallFfi (
    var `protostoneIndex`: kotlin.ULong, 
    var `callNumber`: kotlin.ULong, 
    var `shadowVout`: kotlin.ULong, 
    var `decode`: FactorySwapDecodeFfi
) {
    /**
     * Empty companion lets extensions be called as FactorySwapCallFfi.name(...).
     */
    companion object
}
