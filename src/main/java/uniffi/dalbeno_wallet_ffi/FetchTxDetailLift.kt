/*
 * Decodes the completed RustBuffer into a TxDetail through its FFI converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchTxDetailLift : Function1<RustBuffer.ByValue, TxDetail> {
    override fun invoke(it: RustBuffer.ByValue): TxDetail = FfiConverterTypeTxDetail.lift(it)
}
