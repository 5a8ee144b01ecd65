/*
 * Turns a RustBuffer result into an AlkaneSourceTreeFfi by lifting it with
 * FfiConverterTypeAlkaneSourceTreeFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceTree5: (RustBuffer.ByValue) -> AlkaneSourceTreeFfi {
    override fun invoke(`data`: RustBuffer.ByValue): AlkaneSourceTreeFfi {
            return FfiConverterTypeAlkaneSourceTreeFfi.lift(`data`)
    }
}
