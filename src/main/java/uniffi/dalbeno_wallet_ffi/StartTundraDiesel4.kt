/*
 * Frees the future with the pointer-kind native call, matching the poll and complete used for this
 * result.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Frees the Rust future of startTundraDiesel.
internal object StartTundraDiesel4: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(handle)
}
