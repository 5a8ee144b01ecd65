/*
 * Polls a void Rust future, forwarding the callback and continuation handle used to report it
 * ready.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcRevoke2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
