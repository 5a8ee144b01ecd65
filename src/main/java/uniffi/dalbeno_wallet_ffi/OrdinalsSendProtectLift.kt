/*
 * Decodes a completed future's result buffer into a Kotlin string through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsSendProtectLift : (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): kotlin.String = FfiConverterString.lift(it)
}
