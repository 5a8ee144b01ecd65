/*
 * Releases the Rust future for handle; call once, after completing it.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetStatusFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
