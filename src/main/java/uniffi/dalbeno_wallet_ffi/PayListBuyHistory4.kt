/*
 * Frees the native future behind the given handle through the buffer-result free call.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PayListBuyHistory4 : Function1<Long, Unit> {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
