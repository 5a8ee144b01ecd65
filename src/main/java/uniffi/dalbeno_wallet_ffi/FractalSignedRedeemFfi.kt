package uniffi.dalbeno_wallet_ffi

/**
 * Signed redeem transaction: its hex, txid and burn output index.
 */
data class FractalSignedRedeemFfi (
    var signedTxHex: String, 
    var txid: String, 
    var burnVout: UInt
) {
    /**
     * Empty companion object, so extension functions can be attached to the type itself.
     */
    companion object
}
