/*
 * Frees the native state held by a buffer-returning Rust future handle.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TundraSupplyPositionsFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }

}
