package uniffi.dalbeno_wallet_ffi

/**
 * A bridge operation record.
 */
data class BridgeOpFfi (
    /**
     * BTC txid as hex.
     */
    var `btcTxid`: kotlin.String, 
    /**
     * Stable-token contract address.
     */
    var `stable`: kotlin.String, 
    /**
     * EVM recipient address.
     */
    var `evmRecipient`: kotlin.String, 
    /**
     * Quoted stable amount out, as a decimal string.
     */
    var `guaranteedStableOut`: kotlin.String, 
    /**
     * Smallest wei amount accepted from the destination-chain leg, as a
     * decimal string; may be null.
     */
    var `ethLegWeiMin`: kotlin.String?, 
    /**
     * Unix-seconds timestamp.
     */
    var `createdUnix`: kotlin.ULong, 
    /**
     * Hash of the paying transaction, if any.
     */
    var `paidTxHash`: kotlin.String?, 
    /**
     * Stablecoin amount delivered to the EVM recipient, if any.
     */
    var `paidAmount`: kotlin.String?
) {
    /**
     * Nullable fields count in equals and hashCode, so two records that differ only in whether
     * paidTxHash or paidAmount is null are unequal.
     */
    companion object
}
