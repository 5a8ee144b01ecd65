package uniffi.dalbeno_wallet_ffi

/**
 * Permit value and nonce are strings, so numbers wider than 64 bits pass intact. Every field is
 * mutable and feeds equals/hashCode, so don't change an instance used as a map key.
 */
public data class PeginEip2612Ffi(
    var `token`: kotlin.String,
    var `spender`: kotlin.String,
    /**
     * EIP-712 typed-data envelope the wallet signs.
     */
    var `typedData`: kotlin.String,
    /**
     * Precomputed EIP-712 digest.
     */
    var `digest`: kotlin.String,
    /**
     * The signed permit `value`.
     */
    var `value`: kotlin.String,
    var `nonce`: kotlin.String,
    var `deadline`: kotlin.ULong,
    /**
     * `nonces(owner)` ‚Äî the EIP-2612 nonce the next permit must use.
     */
    var `noncesCalldata`: kotlin.String,
    /**
     * `allowance(owner, spender)` ‚Äî check before assuming a permit is needed.
     */
    var `allowanceCalldata`: kotlin.String,
    var `blobTemplate`: kotlin.String,
    /**
     * Sweep-with-permit calldata with `eip2612Sig` zeroed ‚Äî base template to
     * pair with the signed permit.
     */
    var `sweepWithPermitTemplate`: kotlin.String,
) {
    public companion object
}
