/*
 * Decodes a returned RustBuffer into an UnwrapQuote through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateUnwrapFrbtcLift: (RustBuffer.ByValue) -> UnwrapQuote {
    override fun invoke(`rb`: RustBuffer.ByValue) =
        FfiConverterTypeUnwrapQuote.lift(`rb`)
}
