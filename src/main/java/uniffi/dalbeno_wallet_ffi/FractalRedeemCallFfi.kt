package uniffi.dalbeno_wallet_ffi

/**
 * The cellpack call of a redeem.
 */
data class FractalRedeemCallFfi (
    /**
     * Target alkane id.
     */
    var target: AlkaneId, 
    /**
     * Opcode of the call.
     */
    var opcode: String, 
    /**
     * Call parameters as CSV.
     */
    var paramsCsv: String, 
    /**
     * Alkane id of the input token.
     */
    var inputToken: AlkaneId, 
    /**
     * Input amount.
     */
    var inputAmount: String, 
    /**
     * Script pubkey hex for the redemption output.
     */
    var destinationSpk: String, 
    /**
     * Cellpack bytes as hex.
     */
    var cellpackHex: String
) {
    /**
     * Empty companion object for type-level extensions. equals and hashCode cover every var field,
     * so changing a field of a hashed instance breaks lookups.
     */
    companion object
}
