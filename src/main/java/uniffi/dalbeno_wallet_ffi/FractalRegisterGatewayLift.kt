/*
 * Decodes the completion buffer into a FractalGatewayFfi value through
 * FfiConverterTypeFractalGatewayFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRegisterGatewayLift: (RustBuffer.ByValue) -> FractalGatewayFfi {
    override fun invoke(it: RustBuffer.ByValue): FractalGatewayFfi {
        return FfiConverterTypeFractalGatewayFfi.lift(it)
    }
}
