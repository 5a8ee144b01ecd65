/*
 * Frees the Rust future behind the handle after its result has been collected.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBoundRedeemHistoryTunnel4: (Long) -> Unit {
    override fun invoke(`handle`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`,)
    }
}
