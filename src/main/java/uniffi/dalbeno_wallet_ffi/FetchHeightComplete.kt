/*
 * Gets the finished u64 result of the native future behind handle as a Long, with any error status
 * in callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchHeightComplete : Function2<Long, UniffiRustCallStatus, Long> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): Long {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_u64(handle, callStatus)
    }
}
