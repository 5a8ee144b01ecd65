/*
 * Releases the native i8 future behind the handle through the i8 free call, after its result is
 * taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayRequestLaunchNotificationFree` : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_free_i8`(handle)
    }
}
