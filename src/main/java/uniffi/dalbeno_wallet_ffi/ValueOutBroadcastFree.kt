/*
 * Passes the handle to the native free function to release that future.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutBroadcastFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
