/*
 * Turns a RustBuffer result into an AlkaneSourceBlobFfi by lifting it with
 * FfiConverterTypeAlkaneSourceBlobFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceBlob5: (RustBuffer.ByValue) -> AlkaneSourceBlobFfi {
    override fun invoke(`data`: RustBuffer.ByValue): AlkaneSourceBlobFfi {
            return FfiConverterTypeAlkaneSourceBlobFfi.lift(`data`)
    }
}
