/*
 * Releases the native future for a handle after its result is read.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcAcceptPairingWithCodeFreeBuffer : (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
