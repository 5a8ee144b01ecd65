/*
 * Frees the native future for this handle by a direct native call.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutCancelBroadcastFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
