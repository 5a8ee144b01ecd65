package uniffi.dalbeno_wallet_ffi

/**
 * One request from the CLI.
 */
public data class CliPairRequest(
    var kind: String, 
    var requestId: String, 
    var origin: String, 
    var plaintextJson: String
) {
    /**
     * Every field is required and non-null; the payload travels as a JSON string.
     */
    public companion object
}
