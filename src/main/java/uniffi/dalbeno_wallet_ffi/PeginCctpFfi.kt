package uniffi.dalbeno_wallet_ffi

/**
 * Everything the client needs to sign and relay the source-chain half of a CCTP
 * Forwarding-Service transfer.
 *
 * Burn leg:
 *  - If `needs_approve_transaction` is true, an ERC20 approve for Permit2 must be
 *    mined before the signature.
 *  - Sign `typed_data` directly, or its `digest` with a black-box signer.
 *  - An optional EIP-2612 `permit(...)` may be carried in `needs_permit_calldata`.
 *
 * Mint leg:
 *  - Relay the sweep calldata built from `sweep_calldata_template` against
 *    `message_transmitter`.
 */
data class PeginCctpFfi (
    var `forwarder`: kotlin.String, 
    /**
     * Permit2 contract address.
     */
    var `permit2`: kotlin.String, 
    /**
     * EIP-712 typed data to sign (hardware-wallet signing target).
     */
    var `typedData`: kotlin.String, 
    /**
     * EIP-712 digest to sign for `typed_data` (black-box-friendly convenience).
     */
    var `digest`: kotlin.String, 
    /**
     * Signature deadline.
     */
    var `deadline`: kotlin.ULong, 
    /**
     * Maximum fee for the transfer.
     */
    var `maxFee`: kotlin.String, 
    /**
     * Minimum amount expected to arrive.
     */
    var `arrivesAtLeast`: kotlin.String, 
    /**
     * CCTP domain ids: source chain → destination chain.
     */
    var `sourceDomain`: kotlin.UInt, 
    var `destinationDomain`: kotlin.UInt, 
    /**
     * CCTP finality threshold for the burn.
     */
    var `finalityThreshold`: kotlin.UInt, 
    /**
     * Iris path used to look up the transfer fee.
     */
    var `irisFeePath`: kotlin.String, 
    /**
     * Prebuilt burn-limit calldata.
     */
    var `burnLimitCalldata`: kotlin.String, 
    /**
     * ERC-2612 `permit` calldata broadcast to the token ahead of the intent submission;
     * `null` when no permit is needed.
     */
    var `needsPermitCalldata`: kotlin.String?, 
    /**
     * Sweep calldata template, completed client-side at mint time.
     */
    var `sweepCalldataTemplate`: kotlin.String, 
    /**
     * MessageTransmitter contract address.
     */
    var `messageTransmitter`: kotlin.String, 
    /**
     * If true, an ERC20 approve for Permit2 must be broadcast and mined before
     * signing `typed_data`.
     */
    var `needsApproveTransaction`: kotlin.Boolean, 
    var `permit`: PeginEip2612Ffi?
) {
    
    /**
     * Empty on purpose: it gives the type a `PeginCctpFfi.Companion` receiver, so extension
     * functions can be declared on it and called as `PeginCctpFfi.name(...)` without an instance.
     * Since every property is a `var` and part of the data-class `equals`/`hashCode`, changing a
     * field after using an instance as a hash key makes later lookups miss it.
     */
    companion object
    
}
