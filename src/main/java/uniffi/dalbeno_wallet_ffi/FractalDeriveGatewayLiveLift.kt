/*
 * Decodes the completed future's RustBuffer into a FractalLocalGatewayFfi using
 * FfiConverterTypeFractalLocalGatewayFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalDeriveGatewayLiveLift : (RustBuffer.ByValue) -> uniffi.dalbeno_wallet_ffi.FractalLocalGatewayFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFractalLocalGatewayFfi.lift(it)
}
