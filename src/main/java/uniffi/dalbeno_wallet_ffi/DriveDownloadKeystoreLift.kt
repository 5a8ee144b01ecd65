/*
 * Turns the native result buffer into a Kotlin byte array via FfiConverterByteArray.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveDownloadKeystoreLift : (RustBuffer.ByValue) -> kotlin.ByteArray {
    override fun invoke(rustBuffer: RustBuffer.ByValue): kotlin.ByteArray {
        return FfiConverterByteArray.lift(rustBuffer)
    }
}
