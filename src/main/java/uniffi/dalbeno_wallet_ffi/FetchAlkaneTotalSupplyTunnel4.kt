/*
 * Releases the Rust future behind the handle once its result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneTotalSupplyTunnel4: (Long) -> Unit {
    override fun invoke(`handle`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`,)
    }
}
