/*
 * Uses the i8 entry point: the result is one byte, and errors go into callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayLinkAuthCompleteComplete : (Long, UniffiRustCallStatus) -> Byte {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_i8(handle, callStatus)
}
