package uniffi.dalbeno_wallet_ffi

/**
 * A Bitcoin transaction for an address.
 * `netSat` is signed; the fee is unsigned.
 */
data class AddressTx (
    var `txid`: kotlin.String,
    var `blockHeight`: kotlin.ULong,
    var `timestamp`: kotlin.ULong,
    var `confirmed`: kotlin.Boolean,
    var `netSat`: kotlin.Long,
    var `feeSat`: kotlin.ULong
) {
    /**
     * Empty companion object lets other code declare extension functions on AddressTx.Companion.
     */
    companion object
}
