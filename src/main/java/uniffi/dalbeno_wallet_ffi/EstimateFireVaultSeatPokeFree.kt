/*
 * Releases the native Rust future for a handle through the shared UniffiLib instance.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireVaultSeatPokeFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
