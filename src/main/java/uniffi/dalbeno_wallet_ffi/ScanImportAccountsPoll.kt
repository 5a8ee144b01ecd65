/*
 * Polls a buffer-returning Rust future natively, and progress is signalled through the
 * continuation callback together with continuationData.
 */
package uniffi.dalbeno_wallet_ffi

internal object ScanImportAccountsPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        future: Long,
        continuation: UniffiRustFutureContinuationCallback,
        continuationData: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, continuation, continuationData)
    }
}
