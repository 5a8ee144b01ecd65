/*
 * Finishes a native future that has no result value, so any outcome arrives only through the
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object OverlayWarmUpComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(handle, status)
}
