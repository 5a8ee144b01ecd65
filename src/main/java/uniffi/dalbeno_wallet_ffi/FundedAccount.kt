package uniffi.dalbeno_wallet_ffi

/**
 * The counts and balance are unsigned, so they can never hold negative values.
 */
data class FundedAccount (
    /**
     * Account index
     */
    var `index`: kotlin.UInt, 
    /**
     * Address Kinds that are funded
     */
    var kinds: List<FfiAddressKind>, 
    /**
     * Total UTXOs in this account
     */
    var utxos: kotlin.UInt, 
    /**
     * Total Balance in this account
     */
    var sats: kotlin.ULong
) {
    companion object
}
