/*
 * Releases the native RustBuffer-returning future identified by handle through the shared
 * UniffiLib instance.
 */
package uniffi.dalbeno_wallet_ffi

private object ChainedRemoveLpToBtcSingleTxPrepareFree {
    fun invoke(`handle`: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
