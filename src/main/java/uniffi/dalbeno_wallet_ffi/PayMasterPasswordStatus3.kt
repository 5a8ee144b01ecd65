/*
 * Completes the byte-result future by handle, passing the given call status and returning the raw
 * byte.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

internal object PayMasterPasswordStatus3 : Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_i8(handle,status)
}
