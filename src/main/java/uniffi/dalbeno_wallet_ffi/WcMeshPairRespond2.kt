/*
 * Polls a Rust future with no return value, forwarding the callback and continuation handle for
 * readiness.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcMeshPairRespond2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
