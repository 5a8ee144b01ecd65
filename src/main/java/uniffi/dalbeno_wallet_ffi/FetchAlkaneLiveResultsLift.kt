/*
 * Decodes a RustBuffer into a list of OpcodeLiveResultFfi values through the sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneLiveResultsLift: Function1<RustBuffer.ByValue, List<OpcodeLiveResultFfi>> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterSequenceTypeOpcodeLiveResultFfi.lift(buffer)
}
