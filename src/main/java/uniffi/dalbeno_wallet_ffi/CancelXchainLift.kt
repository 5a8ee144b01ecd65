/*
 * Converts a completed future's Rust buffer into an XChainCancelFfi by delegating to
 * FfiConverterTypeXChainCancelFfi.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object CancelXchainLift: Lambda<XChainCancelFfi>(1), (RustBuffer.ByValue) -> XChainCancelFfi {
    override fun invoke(it: RustBuffer.ByValue): XChainCancelFfi = FfiConverterTypeXChainCancelFfi.lift(it)
}
