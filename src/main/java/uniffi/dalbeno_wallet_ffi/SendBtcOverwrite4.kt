/*
 * Hands the handle to the native free call used for futures that return a Rust buffer.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Frees the Rust future of sendBtcOverwrite.
internal object SendBtcOverwrite4: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
