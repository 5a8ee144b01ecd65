/*
 * Decodes the completed Rust buffer into a Kotlin String through the shared string converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Lifts the result of sendBtcOverwrite.
internal object SendBtcOverwrite5: Function1<RustBuffer.ByValue, String> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterString.lift(it)
}
