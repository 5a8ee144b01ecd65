/*
 * Turns the completed result buffer into an AlkaneExecuteQuote by delegating to
 * FfiConverterTypeAlkaneExecuteQuote.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFractalRedeemLift : (RustBuffer.ByValue) -> AlkaneExecuteQuote {
    override fun invoke(rustBuffer: RustBuffer.ByValue): AlkaneExecuteQuote = FfiConverterTypeAlkaneExecuteQuote.lift(rustBuffer)
}
