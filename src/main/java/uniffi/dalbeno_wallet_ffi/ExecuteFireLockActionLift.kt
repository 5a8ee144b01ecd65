/*
 * Converts a Rust buffer into a Kotlin String through FfiConverterString.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireLockActionLift : Function1<RustBuffer.ByValue, kotlin.String> {
    override fun invoke(it: RustBuffer.ByValue): kotlin.String {
        return FfiConverterString.lift(it)
    }
}
