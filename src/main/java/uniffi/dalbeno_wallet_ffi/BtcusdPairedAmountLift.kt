/*
 * Decodes the Rust buffer from a completed future into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object BtcusdPairedAmountLift: Lambda<String>(1), (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): String = FfiConverterString.lift(it)
}
