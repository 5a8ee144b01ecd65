/*
 * Lifts a completed RustBuffer result into a ConvertPrepareOutcomeFfi, with no null case.
 */
package uniffi.dalbeno_wallet_ffi

internal object ConvertPrepare5: Function1<RustBuffer.ByValue, ConvertPrepareOutcomeFfi> {
    override fun invoke(it: RustBuffer.ByValue): ConvertPrepareOutcomeFfi {
        return FfiConverterTypeConvertPrepareOutcomeFfi.lift(it)
    }
}
