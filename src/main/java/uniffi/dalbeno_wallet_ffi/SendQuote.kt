package uniffi.dalbeno_wallet_ffi

/**
 * Result of a successful BTC send quote: recipient amount, fee, change,
 * the unsigned PSBT and details about which inputs were used.
 */
public data class SendQuote(
    var `numInputs`: kotlin.UInt,
    var `recipientSats`: kotlin.ULong,
    var `feeSats`: kotlin.ULong,
    var `changeSats`: kotlin.ULong,
    var `psbtHex`: kotlin.String,
    var `pendingInputsUsed`: kotlin.UInt,
    var `pendingInputsSats`: kotlin.ULong,
    var `unsignedTxid`: kotlin.String,
    /** True when the rescue path was used to select inputs. */
    var `rescueUsed`: kotlin.Boolean = false,
    /** How many rescue-eligible inputs landed in this tx. */
    var `exemptInputsUsed`: kotlin.UInt = 0u,
    /** Per-inscription warnings the user should acknowledge before signing. */
    var `inscriptionWarnings`: List<kotlin.String> = listOf(),
    /** Per-inscription burn warnings. */
    var `inscriptionBurns`: List<InscriptionBurnWarning> = listOf()
) {
    /**
     * Defaults let callers omit rescue and inscription details. Fields are var, and data-class
     * equality and copy cover every field, including psbtHex, so a changed PSBT makes quotes
     * unequal.
     */
    public companion object
}
