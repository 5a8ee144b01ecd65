/*
 * Polls the native future behind the handle; the native side calls the continuation with data when
 * progress is possible.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireClaimBondPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, continuation, data)
    }
}
