/*
 * Releases the new-redeem tracking future after completion; the handle is invalid after this call.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalTrackNewRedeemFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(
        handle
    )
}
