/*
 * Decodes a completed future's Rust buffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalVaultScriptLiftString : (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterString.lift(it)
}
