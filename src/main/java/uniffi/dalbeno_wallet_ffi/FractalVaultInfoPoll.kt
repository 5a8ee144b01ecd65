/*
 * Polls the vault-info future; the callback gets pollData back when Rust wants another poll or
 * completion.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalVaultInfoPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
        handle, callback, pollData
    )
}
