/*
 * Reads the finished future's result as a raw byte, with errors reported through callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object TrackPollI8Complete : (Long, UniffiRustCallStatus) -> Byte {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): Byte =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_i8(handle, callStatus)
}
