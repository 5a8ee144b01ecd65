/*
 * Singleton function object passing a handle to ffi_dalbeno_wallet_ffi_rust_future_free_void.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcSubmitResponseFreeVoid : (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_void(handle)
}
