/*
 * Passes the Long handle to the library so that the buffer-result Rust future it names is freed.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FireUsdFromReflectorOn4: Function1<Long, Unit> {
    override fun invoke(p1: Long): Unit {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(p1)
    }
}
