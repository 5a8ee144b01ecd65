package uniffi.dalbeno_wallet_ffi

/**
 * Whole-section USD payload. Every row is a section membership (plain
 * holding or LP reserve slice); [failClosed] names ids that must show
 * no price instead of a confident value.
 */
data class SectionUsdInputFfi (
    var plain: List<SectionUsdPlainRowFfi>, 
    var lps: List<SectionUsdLpRowFfi>, 
    var failClosed: List<kotlin.String>
    ) {
    /**
     * Empty companion object, so extension functions can be declared on the type itself.
     */
    companion object
}
