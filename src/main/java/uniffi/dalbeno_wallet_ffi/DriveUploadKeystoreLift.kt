/*
 * Turns the result buffer into a Kotlin String via FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveUploadKeystoreLift : (RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(rustBuffer: RustBuffer.ByValue): kotlin.String {
        return FfiConverterString.lift(rustBuffer)
    }
}
