/*
 * Releases the native u32 future behind a handle once its result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchPoolFeeTunnelFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_u32(future)
    }
}
