/*
 * Releases the Rust future behind this handle, which must happen only after its result has been
 * completed.
 */
package uniffi.dalbeno_wallet_ffi

internal object RecentTunnelEvents4: (Long) -> Unit {
   override operator fun invoke(`handle`: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`)
}
