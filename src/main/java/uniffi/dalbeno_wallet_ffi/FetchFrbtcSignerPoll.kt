/*
 * Polls the native RustBuffer future behind handle, passing callback and data so the library can
 * signal when to continue.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchFrbtcSignerPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
    }
}
