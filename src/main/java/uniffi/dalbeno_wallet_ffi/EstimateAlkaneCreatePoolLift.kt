/*
 * Decodes the finished future's buffer into an AlkaneExecuteQuote through
 * FfiConverterTypeAlkaneExecuteQuote.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateAlkaneCreatePoolLift : (RustBuffer.ByValue) -> AlkaneExecuteQuote {
    override fun invoke(rustBuffer: RustBuffer.ByValue): AlkaneExecuteQuote {
        return FfiConverterTypeAlkaneExecuteQuote.lift(rustBuffer)
    }
}
