/*
 * Decodes a Rust buffer returned by the future into a FireActionQuote.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireRedeemExpiredLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(it: RustBuffer.ByValue): FireActionQuote = FfiConverterTypeFireActionQuote.lift(it)
}
