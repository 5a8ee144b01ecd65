/*
 * Releases the native future behind handle once its result is taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireClaimFutureFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
