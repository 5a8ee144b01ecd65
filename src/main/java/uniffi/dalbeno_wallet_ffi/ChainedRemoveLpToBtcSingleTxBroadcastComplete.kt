/*
 * Completes the native future identified by handle, filling status with the call outcome and
 * returning its raw RustBuffer.
 */
package uniffi.dalbeno_wallet_ffi

private object ChainedRemoveLpToBtcSingleTxBroadcastComplete {
    fun invoke(
        `handle`: Long,
        `status`: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
