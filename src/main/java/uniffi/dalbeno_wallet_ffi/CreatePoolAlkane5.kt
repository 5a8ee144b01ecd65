/*
 * Decodes the RustBuffer result into a Kotlin String.
 */
package uniffi.dalbeno_wallet_ffi

internal object CreatePoolAlkane5: Function1<RustBuffer.ByValue, String> {
    override fun invoke(it: RustBuffer.ByValue): String {
        return FfiConverterString.lift(it)
    }
}
