package uniffi.dalbeno_wallet_ffi

/**
 * An in-progress convert quote.
 */
data class ConvertDraftFfi(
    var hand: ConvertHandFfi,

    /** The symbol being converted from. */
    var fromSym: String,

    /** The symbol being converted to. */
    var toSym: String,

    /** Expanded from-ticker. */
    var fromTicker: String,

    /** Expanded from-network. */
    var fromNetwork: String,

    /** Expanded to-ticker. */
    var toTicker: String,

    /** Expanded to-network. */
    var toNetwork: String,

    /** Display amount being converted. */
    var amountText: String,

    /** Upstream quote id. */
    var quoteId: String,

    /** Upstream receive estimate. */
    var estOutText: String
) {
    /**
     * Left empty on purpose, so extension functions can be declared on the companion and called as
     * ConvertDraftFfi.name(...). Removing it breaks any such extensions.
     */
    companion object
}
