/*
 * Polls the Rust future for this call, handing the continuation callback and its data through so
 * polling resumes when ready.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneTotalSupplyTunnel2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`,
        `callback`,`callbackData`,)
    }
}
