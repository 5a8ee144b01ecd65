/*
 * Releases the native future for the given handle after its result is taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateAlkaneCreatePoolFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
