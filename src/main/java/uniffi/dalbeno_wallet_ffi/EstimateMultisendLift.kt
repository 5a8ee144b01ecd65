/*
 * Decodes the result buffer into a MultisendQuoteFfi through
 * FfiConverterTypeMultisendQuoteFfi.lift, returning the lifted value directly.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateMultisendLift : (RustBuffer.ByValue) -> MultisendQuoteFfi {
    override fun invoke(rustBuffer: RustBuffer.ByValue): MultisendQuoteFfi = FfiConverterTypeMultisendQuoteFfi.lift(rustBuffer)
}
