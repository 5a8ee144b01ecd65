/*
 * Hands a future handle to the native rust-buffer free function, releasing that future once it is
 * no longer needed.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayOnrampCheckoutFree` : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer`(handle)
    }
}
