/*
 * Releases the native future for this handle, which must not be polled or completed after being
 * freed.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireVaultSeatPokeFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
