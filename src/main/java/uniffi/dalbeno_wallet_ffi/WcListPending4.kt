/*
 * Releases the native side of a RustBuffer-yielding Rust future handle.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcListPending4: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
