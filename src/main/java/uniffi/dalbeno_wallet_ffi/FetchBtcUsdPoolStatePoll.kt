/*
 * Passes the future handle, continuation callback and data value unchanged to the native
 * rust_buffer poll function, returning Unit.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcUsdPoolStatePoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
