/*
 * Function object for the fetchAlkaneBalances future that forwards the handle, the continuation
 * callback and its data to the native poll entry for RustBuffer-returning futures.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the Rust future of fetchAlkaneBalances.
internal object FetchAlkaneBalances2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        callbackData: Long,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
