package uniffi.dalbeno_wallet_ffi

/**
 * Quote for a multisend: inputs, outputs, fees and warnings of the planned
 * transaction.
 */
data class MultisendQuoteFfi(
    var `numInputs`: kotlin.UInt,
    var `numOutputs`: kotlin.UInt,
    var `feeSats`: kotlin.ULong,
    var `changeSats`: kotlin.ULong,
    var `warnings`: List<MultisendWarningFfi>,
    var `opReturnHex`: kotlin.String,
    var `psbtHex`: kotlin.String,
    var `waitingForIndexerSats`: kotlin.ULong,
    var `waitingForIndexerCount`: kotlin.UInt,
    /// Txid hex of the unsigned transaction.
    var `unsignedTxid`: kotlin.String,
    var `rescueUsed`: kotlin.Boolean = false,
    var `exemptInputsUsed`: kotlin.UInt = 0u,
    var `inscriptionWarnings`: List<kotlin.String> = listOf(),
    var `inscriptionBurns`: List<InscriptionBurnWarning> = listOf()
) {
    /**
     * Empty companion, declared so extension members can be added on MultisendQuoteFfi.Companion;
     * Kotlin permits companion extensions only when a companion exists.
     */
    companion object
}
