/*
 * Lifts a RustBuffer into a Kotlin String by delegating to FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireLockBoostBurnLift : Function1<RustBuffer.ByValue, kotlin.String> {
    override fun invoke(it: RustBuffer.ByValue): kotlin.String {
        return FfiConverterString.lift(it)
    }
}
