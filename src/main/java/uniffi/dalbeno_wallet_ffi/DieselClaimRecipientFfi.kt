package uniffi.dalbeno_wallet_ffi

/**
 * One external claim recipient.
 */
data class DieselClaimRecipientFfi (
    /**
     * The recipient address.
     */
    var `address`: kotlin.String, 
    /**
     * The diesel amount for this recipient, as a string.
     */
    var `dieselAmount`: kotlin.String, 
    /**
     * The BTC seed amount for this recipient, in sats.
     */
    var `btcSeedSats`: kotlin.ULong
) {
    /**
     * The empty companion gives extension functions a receiver on the type name itself.
     */
    companion object
}
