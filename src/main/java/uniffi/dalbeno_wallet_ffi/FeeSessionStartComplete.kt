/*
 * Completion step for a Rust future that yields a buffer: it retrieves the result and writes any
 * error into the call status.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object FeeSessionStartComplete : Lambda<RustBuffer.ByValue>(2),
    (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`handle`: Long, `continuation`: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`handle`, `continuation`)
}
