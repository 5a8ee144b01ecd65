/*
 * Polls the Rust future by handle; native code calls the continuation callback with the third
 * argument once the future can make progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object PegdStatus2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(p1: Long, p2: UniffiRustFutureContinuationCallback, p3: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(p1, p2, p3)
}
