/*
 * Decodes the completed future's RustBuffer into a FractalBalanceFfi using
 * FfiConverterTypeFractalBalanceFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalFbBalanceLift : (RustBuffer.ByValue) -> uniffi.dalbeno_wallet_ffi.FractalBalanceFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFractalBalanceFfi.lift(it)
}
