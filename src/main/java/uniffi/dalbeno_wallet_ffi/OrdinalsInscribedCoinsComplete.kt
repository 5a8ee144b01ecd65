/*
 * Completes the inscribed-coins future by handle, writing any native error into callStatus and
 * returning the raw buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsInscribedCoinsComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
