/*
 * Stateless function object that forwards polls of the payVerifyTotp future through the native i8
 * poll entry point.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the i8 future started by payVerifyTotp.
internal object PayVerifyTotp2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        // Arguments are passed through unchanged.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_i8(
            handle,
            callback,
            pollData,
        )
    }
}
