/*
 * Polls the Rust future behind the handle, forwarding the continuation callback and data so it is
 * woken when progress is possible.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBoundRedeemHistoryTunnel2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`,
        `callback`,`callbackData`,)
    }
}
