package uniffi.dalbeno_wallet_ffi

/**
 * One input owned by the wallet.
 */
data class WcOwnedInput(
    /** The input's index. */
    var `inputIndex`: kotlin.UInt,
    /** The address that owns this input. */
    var `address`: kotlin.String,
    /** The kind of owner. */
    var `kind`: kotlin.String,
    /** Subaccount index. */
    var `subaccount`: kotlin.UInt
)
