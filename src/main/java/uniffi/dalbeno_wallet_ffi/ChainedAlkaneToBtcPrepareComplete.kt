/*
 * Reads the prepare future's finished result as a RustBuffer, with any native error reported
 * through status.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcPrepareComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, status)
    }
}
