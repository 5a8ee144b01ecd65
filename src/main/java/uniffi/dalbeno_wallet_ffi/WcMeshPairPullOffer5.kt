/*
 * Lifts the RustBuffer result into a Kotlin String via FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcMeshPairPullOffer5: (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): String {
        return FfiConverterString.lift(it)
    }
}
