/*
 * Decodes a returned RustBuffer into a WrapQuote through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateWrapBtcLift: (RustBuffer.ByValue) -> WrapQuote {
    override fun invoke(`rb`: RustBuffer.ByValue) =
        FfiConverterTypeWrapQuote.lift(`rb`)
}
