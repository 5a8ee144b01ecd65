/*
 * Polls a RustBuffer-yielding Rust future, handing over the callback and continuation handle used
 * to signal readiness.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcListPending2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
