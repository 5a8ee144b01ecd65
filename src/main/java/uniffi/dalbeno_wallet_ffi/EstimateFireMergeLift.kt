/*
 * Converts the completed future's result buffer into a FireActionQuote through
 * FfiConverterTypeFireActionQuote.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireMergeLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(value: RustBuffer.ByValue): FireActionQuote {
        return FfiConverterTypeFireActionQuote.lift(value)
    }
}
