/*
 * Asks the native future behind handle to progress, and has it invoke callback with data once it
 * can.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Uses the shared buffer-result poll entry point rather than one specific to broadcasting.
 */
internal object FractalRedeemBroadcastPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle,callback,data)
    }
}
