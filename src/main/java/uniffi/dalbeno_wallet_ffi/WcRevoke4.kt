/*
 * Releases the native side of a void Rust future handle.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcRevoke4: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_void(future)
    }
}
