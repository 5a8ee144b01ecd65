/*
 * Completes the future named by pollFunc, returning its RustBuffer result and filling the given
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireEmissionOnComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(pollFunc: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(pollFunc, continuation)
    }
}
