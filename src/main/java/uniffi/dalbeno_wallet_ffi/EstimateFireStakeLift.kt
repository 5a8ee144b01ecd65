/*
 * Lifts the raw Rust buffer result into a FireActionQuote.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireStakeLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(it: RustBuffer.ByValue): FireActionQuote = FfiConverterTypeFireActionQuote.lift(it)
}
