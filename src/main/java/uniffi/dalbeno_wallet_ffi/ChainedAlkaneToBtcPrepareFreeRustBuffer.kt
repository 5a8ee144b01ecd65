/*
 * Frees the prepare future through the rust_buffer free call that matches its poll and complete
 * calls.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcPrepareFreeRustBuffer : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
