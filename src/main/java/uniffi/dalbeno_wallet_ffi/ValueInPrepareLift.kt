/*
 * Decodes the completed RustBuffer into a ValueInPrepareFfi using its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueInPrepareLift : Function1<RustBuffer.ByValue, ValueInPrepareFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeValueInPrepareFfi.lift(it)
}
