package uniffi.dalbeno_wallet_ffi

/**
 * Releases the native RustBuffer future behind handle through the library's free call.
 */
internal object FetchPoolExistsTunnelFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
