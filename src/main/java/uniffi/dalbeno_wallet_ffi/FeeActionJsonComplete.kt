/*
 * Completion step for a Rust future that yields a buffer: it collects the finished result and
 * records any error in the call status.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

/**
 * Arity 2 matches the two invoke parameters.
 */
internal object FeeActionJsonComplete : Lambda<RustBuffer.ByValue>(2),
    (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`handle`: Long, `continuation`: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`handle`, `continuation`)
}
