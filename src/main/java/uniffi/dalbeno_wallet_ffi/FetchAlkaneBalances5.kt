/*
 * Decodes the completed future's buffer into a list through FfiConverterSequenceTypeAlkaneBalance,
 * which reads a sequence of AlkaneBalance entries.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the returned buffer into a list of AlkaneBalance.
internal object FetchAlkaneBalances5 : (RustBuffer.ByValue) -> List<AlkaneBalance> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterSequenceTypeAlkaneBalance.lift(it)
}
