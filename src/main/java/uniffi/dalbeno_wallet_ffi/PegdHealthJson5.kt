/*
 * Converts the RustBuffer produced by a completed Rust future into a Kotlin String.
 */
package uniffi.dalbeno_wallet_ffi

internal object PegdHealthJson5 : (RustBuffer.ByValue) -> String {
    override fun invoke(p1: RustBuffer.ByValue): String = FfiConverterString.lift(p1)
}
