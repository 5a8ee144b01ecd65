/*
 * Frees the native future behind handle, so the handle must not be polled or completed afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal object ConvertPrepare4: Function1<Long, Unit> {
    override fun invoke(`handle`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`)
    }
}
