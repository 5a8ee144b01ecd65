/*
 * Lifts the completed RustBuffer into a ValueOutCancelFfi through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutCancelPrepareLift : Function1<RustBuffer.ByValue, ValueOutCancelFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeValueOutCancelFfi.lift(it)
}
