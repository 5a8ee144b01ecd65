/*
 * Turns a RustBuffer into a Kotlin String using FfiConverterString's lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireMergeLift : Function1<RustBuffer.ByValue, kotlin.String> {
    override fun invoke(it: RustBuffer.ByValue): kotlin.String {
        return FfiConverterString.lift(it)
    }
}
