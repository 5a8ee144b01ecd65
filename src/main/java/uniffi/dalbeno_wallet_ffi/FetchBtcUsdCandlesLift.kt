/*
 * Decodes a RustBuffer into BtcUsdCandlesFfi by handing it directly to
 * FfiConverterTypeBtcUsdCandlesFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcUsdCandlesLift:
        Function1<RustBuffer.ByValue, BtcUsdCandlesFfi> {
        override fun invoke(
            buffer: RustBuffer.ByValue,
        ): BtcUsdCandlesFfi =
        FfiConverterTypeBtcUsdCandlesFfi.lift(
            buffer,
        )
    }
