package uniffi.dalbeno_wallet_ffi

/**
 * Mutable fields, including the nested permit, feed equals/hashCode. Check both nullable fields
 * before use. The sweep template still has its signature arguments zeroed.
 */
public data class PeginGaslessFfi(
    var `forwarder`: kotlin.String,
    var `permit2`: kotlin.String,
    /**
     * EIP-712 typed-data JSON the wallet signs.
     */
    var `typedData`: kotlin.String,
    /**
     * The precomputed EIP-712 digest.
     */
    var `digest`: kotlin.String,
    /**
     * Permit2 signature deadline.
     */
    var `deadline`: kotlin.ULong,
    /**
     * One-time Permit2 approval calldata.
     */
    var `approveCalldata`: kotlin.String,
    /**
     * Allowance-check calldata; may be `null`.
     */
    var `allowanceCalldata`: kotlin.String?,
    /**
     * `sweep` calldata with the signature args zeroed ‚Äî a base template, not a
     * broadcast-ready call.
     */
    var `sweepCalldataTemplate`: kotlin.String,
    /**
     * EIP-2612 permit materials, or `null` when none apply.
     */
    var `permit`: PeginEip2612Ffi?,
) {
    public companion object
}
