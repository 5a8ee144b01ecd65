/*
 * Lifts a RustBuffer into a single AlkaneSourceFfi value with its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceLift: Function1<RustBuffer.ByValue, AlkaneSourceFfi> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterTypeAlkaneSourceFfi.lift(buffer)
}
