/*
 * Decodes the completed future's RustBuffer into a FractalFeesFfi using
 * FfiConverterTypeFractalFeesFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalFeeEstimatesLift : (RustBuffer.ByValue) -> uniffi.dalbeno_wallet_ffi.FractalFeesFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFractalFeesFfi.lift(it)
}
