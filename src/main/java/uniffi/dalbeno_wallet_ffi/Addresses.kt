package uniffi.dalbeno_wallet_ffi

/**
 * The wallet's addresses for each script type (segwit, taproot,
 * nested segwit and legacy), each with its derivation path.
 */
data class Addresses(
    var `segwit`: kotlin.String,
    var `taproot`: kotlin.String,
    var `nestedSegwit`: kotlin.String,
    var `legacy`: kotlin.String,
    var `segwitPath`: kotlin.String,
    var `taprootPath`: kotlin.String,
    var `nestedSegwitPath`: kotlin.String,
    var `legacyPath`: kotlin.String
) {
    /**
     * Kept empty so extensions can target Addresses.Companion; removing it breaks any such
     * extension.
     */
    companion object
}
