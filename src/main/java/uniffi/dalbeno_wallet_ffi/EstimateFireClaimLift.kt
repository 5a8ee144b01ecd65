/*
 * Decodes the result buffer of a completed future into a FireActionQuote through its FFI
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireClaimLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(value: RustBuffer.ByValue): FireActionQuote {
        return FfiConverterTypeFireActionQuote.lift(value)
    }
}
