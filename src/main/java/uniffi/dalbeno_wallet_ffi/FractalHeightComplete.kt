/*
 * Takes the finished future's u64 result as a raw signed Long, with any error reported through
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalHeightComplete : (Long, UniffiRustCallStatus) -> Long {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) : Long {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_u64(handle, callStatus)
    }
}
