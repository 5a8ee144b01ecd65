/*
 * Decodes the completed future's RustBuffer into a FractalGatewayStatusFfi using
 * FfiConverterTypeFractalGatewayStatusFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalGatewayStatusLift : (RustBuffer.ByValue) -> uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFractalGatewayStatusFfi.lift(it)
}
