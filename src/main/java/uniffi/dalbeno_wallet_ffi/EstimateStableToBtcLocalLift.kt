/*
 * Decodes a returned RustBuffer into a StableToBtcDecomposedFfi through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateStableToBtcLocalLift: (RustBuffer.ByValue) -> StableToBtcDecomposedFfi {
    override fun invoke(`rb`: RustBuffer.ByValue) =
        FfiConverterTypeStableToBtcDecomposedFfi.lift(`rb`)
}
