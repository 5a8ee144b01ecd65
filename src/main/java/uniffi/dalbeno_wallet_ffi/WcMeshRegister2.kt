/*
 * Polls a Rust future yielding a RustBuffer, passing along the callback and continuation handle
 * that signal readiness.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcMeshRegister2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
