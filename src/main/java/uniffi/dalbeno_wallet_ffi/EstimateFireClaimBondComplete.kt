/*
 * Takes the result buffer from a finished future; the parameter named continuation is the call
 * status that receives errors.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireClaimBondComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
