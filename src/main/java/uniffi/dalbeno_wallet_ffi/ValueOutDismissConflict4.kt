/*
 * Releases a future handle by passing it to the native rust_buffer free function, with no result.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object ValueOutDismissConflict4: Function1<Long, Unit> {
    override operator fun invoke(p1: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(p1)
    }
}
