/*
 * Lifts a returned RustBuffer into a WcPlaintext through its type converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcFetchRequest5: (RustBuffer.ByValue) -> WcPlaintext {
    override fun invoke(it: RustBuffer.ByValue): WcPlaintext {
        return FfiConverterTypeWcPlaintext.lift(it)
    }
}
