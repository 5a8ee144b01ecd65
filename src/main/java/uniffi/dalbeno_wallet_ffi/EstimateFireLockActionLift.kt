/*
 * Turns the completed future's buffer into a FireActionQuote by delegating to
 * FfiConverterTypeFireActionQuote.lift.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireLockActionLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(value: RustBuffer.ByValue): FireActionQuote {
        return FfiConverterTypeFireActionQuote.lift(value)
    }
}
