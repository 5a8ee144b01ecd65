package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

/**
 * Releases the Rust future behind the handle, which must not be used afterwards.
 */
internal object FeeSessionStartFree : Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(`handle`: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`)
}
