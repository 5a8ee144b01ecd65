/*
 * Releases the native u64 future behind handle through the library's free call.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchHeightFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_u64(handle)
    }
}
