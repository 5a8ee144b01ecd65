/*
 * Decodes the completed BTC-send buffer into a list of strings via FfiConverterSequenceString.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsSendBtcLift : (RustBuffer.ByValue) -> List<String> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterSequenceString.lift(it)
}
