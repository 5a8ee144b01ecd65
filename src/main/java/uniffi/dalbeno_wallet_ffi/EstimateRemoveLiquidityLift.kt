/*
 * Turns the result buffer into a RemoveLiquidityQuote by delegating the decoding to
 * FfiConverterTypeRemoveLiquidityQuote.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateRemoveLiquidityLift : (RustBuffer.ByValue) -> RemoveLiquidityQuote {
    override fun invoke(rustBuffer: RustBuffer.ByValue): RemoveLiquidityQuote = FfiConverterTypeRemoveLiquidityQuote.lift(rustBuffer)
}
