/*
 * Decodes a RustBuffer into a list of AlkaneOutpoint values through the sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneOutpointsLift: Function1<RustBuffer.ByValue, List<AlkaneOutpoint>> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterSequenceTypeAlkaneOutpoint.lift(buffer)
}
