/*
 * Decodes a returned RustBuffer into a SpeedupQuote through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateSpeedupLift: (RustBuffer.ByValue) -> SpeedupQuote {
    override fun invoke(`rb`: RustBuffer.ByValue) =
        FfiConverterTypeSpeedupQuote.lift(`rb`)
}
