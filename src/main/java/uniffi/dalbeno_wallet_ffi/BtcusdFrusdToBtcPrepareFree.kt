/*
 * Releases the native Rust future behind a handle once its buffer result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object BtcusdFrusdToBtcPrepareFree: Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
