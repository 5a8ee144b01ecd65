/*
 * Decodes a RustBuffer into a single AlkaneMetaFfi value via its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneMetaLift: Function1<RustBuffer.ByValue, AlkaneMetaFfi> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterTypeAlkaneMetaFfi.lift(buffer)
}
