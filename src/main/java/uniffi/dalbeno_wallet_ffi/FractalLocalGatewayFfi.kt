package uniffi.dalbeno_wallet_ffi

/**
 * Self-hosted Gateway data bundle.
 */
data class FractalLocalGatewayFfi (
    /**
     * Gateway address.
     */
    var address: String, 
    /**
     * Vault script hex.
     */
    var vaultScript: String, 
    /**
     * Intent hex.
     */
    var intentHex: String, 
    /**
     * Per-redeem sweep fee in sats.
     */
    var sweepFee: UInt, 
    /**
     * Minimum deposit in sats.
     */
    var minDepositSats: ULong, 
    /**
     * JSON description of the gateway.
     */
    var describeJson: String
) {
    /**
     * Empty companion object, kept so extension functions can be declared on
     * FractalLocalGatewayFfi.Companion and called on the type.
     */
    companion object
}
