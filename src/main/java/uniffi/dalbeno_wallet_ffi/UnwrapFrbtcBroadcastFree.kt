/*
 * Hands the handle to the native free call, releasing that future's resources.
 */
package uniffi.dalbeno_wallet_ffi

internal object UnwrapFrbtcBroadcastFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
