/*
 * Turns the Rust buffer returned by a completed future into a ChainedSingleTxPreparation by
 * delegating to its FFI converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object BtcusdFrusdToBtcPrepareLift: Lambda<ChainedSingleTxPreparation>(1), (RustBuffer.ByValue) -> ChainedSingleTxPreparation {
    override fun invoke(it: RustBuffer.ByValue): ChainedSingleTxPreparation = FfiConverterTypeChainedSingleTxPreparation.lift(it)
}
