/*
 * Polls a Rust future that returns nothing, using the void variant of the native poll so no result
 * buffer is involved.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TunnelWarmupPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(future, callback, continuationHandle)
    }

}
