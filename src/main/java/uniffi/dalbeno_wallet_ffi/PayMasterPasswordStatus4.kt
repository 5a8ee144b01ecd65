/*
 * Frees the byte-result native future identified by the handle.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PayMasterPasswordStatus4 : Function1<Long, Unit> {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_i8(handle)
}
