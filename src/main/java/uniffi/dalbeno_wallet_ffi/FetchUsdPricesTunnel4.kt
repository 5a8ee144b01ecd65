/*
 * Releases a buffer-result Rust future by passing only its Long handle to the library's free
 * routine.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FetchUsdPricesTunnel4: Function1<Long, Unit> {
    override fun invoke(p1: Long): Unit {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(p1)
    }
}
