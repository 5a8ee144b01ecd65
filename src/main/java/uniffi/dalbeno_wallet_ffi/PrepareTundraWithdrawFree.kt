/*
 * Frees the native future that the given handle refers to, using the shared RustBuffer free
 * function.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PrepareTundraWithdrawFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
