/*
 * Turns a returned RustBuffer into a List of CuratedAlkaneFfi through the matching sequence
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchCuratedAlkanesLift: Function1<RustBuffer.ByValue, List<CuratedAlkaneFfi>> {
    override fun invoke(buf: RustBuffer.ByValue): List<CuratedAlkaneFfi> {
        return FfiConverterSequenceTypeCuratedAlkaneFfi.lift(buf)
    }
}
