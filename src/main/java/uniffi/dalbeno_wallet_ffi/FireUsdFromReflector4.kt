/*
 * Frees a buffer-result Rust future through the library, identified only by the Long handle it
 * receives.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FireUsdFromReflector4: Function1<Long, Unit> {
    override fun invoke(p1: Long): Unit {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(p1)
    }
}
