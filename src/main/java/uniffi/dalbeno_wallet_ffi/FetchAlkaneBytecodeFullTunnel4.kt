/*
 * Frees the handle through the RustBuffer variant, the same kind its poll and completion use, so
 * it ends the handle's use.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the Rust future of fetchAlkaneBytecodeFullTunnel.
internal object FetchAlkaneBytecodeFullTunnel4 : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
