/*
 * Lifts the buffer returned at completion into a FireActionQuote through the same converter the
 * other estimates use.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireLockBoostBurnLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(value: RustBuffer.ByValue): FireActionQuote {
        return FfiConverterTypeFireActionQuote.lift(value)
    }
}
