/*
 * Frees the Rust future behind handle once its result has been taken or is no longer needed.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetDieselTreasuryFree : (Long) -> Unit {
    override fun invoke (
        `handle`: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(
                        `handle`,
            )

    }
    
}
