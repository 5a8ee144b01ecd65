package uniffi.dalbeno_wallet_ffi

/**
 * Ownership details of an address.
 */
data class WcAddressOwner(
    /** The address. */
    var `address`: kotlin.String,
    /** The kind of owner. */
    var `kind`: kotlin.String,
    /** Subaccount index. */
    var `subaccount`: kotlin.UInt
)
