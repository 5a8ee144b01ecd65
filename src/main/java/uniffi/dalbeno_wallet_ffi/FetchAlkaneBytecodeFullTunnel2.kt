/*
 * Function object for the fetchAlkaneBytecodeFullTunnel future that forwards the handle, the
 * continuation callback and its data unchanged to the native poll entry for RustBuffer-returning
 * futures.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the Rust future of fetchAlkaneBytecodeFullTunnel.
internal object FetchAlkaneBytecodeFullTunnel2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        callbackData: Long,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
