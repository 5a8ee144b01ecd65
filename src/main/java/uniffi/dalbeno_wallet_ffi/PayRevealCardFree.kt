/*
 * Releases the native future behind the handle through the rust-buffer free call, after its result
 * is taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayRevealCardFree` : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer`(handle)
    }
}
