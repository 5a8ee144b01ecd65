/*
 * Decodes the completed future's Rust buffer into a Kotlin String via FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object BusdRedeemBroadcastLift: Lambda<String>(1), (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): String = FfiConverterString.lift(it)
}
