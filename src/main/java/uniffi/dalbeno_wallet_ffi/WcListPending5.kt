/*
 * Lifts a returned RustBuffer into a list of WcPendingMeta through its sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcListPending5: (RustBuffer.ByValue) -> List<WcPendingMeta> {
    override fun invoke(it: RustBuffer.ByValue): List<WcPendingMeta> {
        return FfiConverterSequenceTypeWcPendingMeta.lift(it)
    }
}
