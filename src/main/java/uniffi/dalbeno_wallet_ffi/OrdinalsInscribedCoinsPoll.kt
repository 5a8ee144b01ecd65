/*
 * Polls the inscribed-coins future through the shared rust_buffer poll entry point; the handle
 * selects which future progresses.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsInscribedCoinsPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
