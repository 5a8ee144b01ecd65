/*
 * Turns the future's Rust buffer result into a FireActionQuote.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireUnstakeLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(it: RustBuffer.ByValue): FireActionQuote = FfiConverterTypeFireActionQuote.lift(it)
}
