/*
 * Lifts a returned Rust buffer into a FireActionQuote via its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireRedeemLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(it: RustBuffer.ByValue): FireActionQuote = FfiConverterTypeFireActionQuote.lift(it)
}
