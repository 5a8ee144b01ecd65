package uniffi.dalbeno_wallet_ffi

/**
 * Every field is a var and counts in equals and hashCode, so changing one changes the hash of an
 * instance already held in a set or map key.
 */
data class BoundRedeemTxFfi (
    /**
     * Address of the token the user paid in.
     */
    var `sourceTokenAddress`: kotlin.String, 
    /**
     * Address of the token the user will receive.
     */
    var `destTokenAddress`: kotlin.String, 
    /**
     * Destination address.
     */
    var `destinationAddr`: kotlin.String, 
    /**
     * Txid of the destination transaction.
     */
    var `destinationTxId`: kotlin.String, 
    /**
     * Source-token amount as a decimal string.
     */
    var `amount`: kotlin.String, 
    /**
     * Raw lifecycle status code.
     */
    var `status`: kotlin.String, 
    /**
     * Unix epoch seconds.
     */
    var `timestamp`: kotlin.ULong
) {
    companion object
}
