/*
 * Returns the finished future's result as a JNA Pointer to a native object, with errors reported
 * through the given call status.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import kotlin.jvm.functions.Function2

// Completes the Rust future of startTundraDiesel.
internal object StartTundraDiesel3: Function2<Long, UniffiRustCallStatus, Pointer> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(handle, continuation)
}
