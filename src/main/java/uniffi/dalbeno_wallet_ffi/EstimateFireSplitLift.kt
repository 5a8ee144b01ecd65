/*
 * Converts a returned Rust buffer into a FireActionQuote value.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireSplitLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(it: RustBuffer.ByValue): FireActionQuote = FfiConverterTypeFireActionQuote.lift(it)
}
