/*
 * Decodes the completed future's buffer into a list through FfiConverterSequenceTypeAddressTx,
 * which reads a sequence of AddressTx.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the returned buffer into a list of AddressTx.
internal object FetchAddressTxs5 : (RustBuffer.ByValue) -> List<AddressTx> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterSequenceTypeAddressTx.lift(it)
}
