/*
 * Decodes the completed future's buffer into an AlkaneBytecodeFfi by delegating entirely to
 * FfiConverterTypeAlkaneBytecodeFfi.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the returned buffer into an AlkaneBytecodeFfi.
internal object FetchAlkaneBytecodeFullTunnel5 : (RustBuffer.ByValue) -> AlkaneBytecodeFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeAlkaneBytecodeFfi.lift(it)
}
