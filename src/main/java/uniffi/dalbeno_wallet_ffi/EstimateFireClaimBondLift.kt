/*
 * Decodes a finished future's result buffer into a FireActionQuote using the shared
 * FireActionQuote converter.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireClaimBondLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(value: RustBuffer.ByValue): FireActionQuote {
        return FfiConverterTypeFireActionQuote.lift(value)
    }
}
