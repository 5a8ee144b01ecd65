/*
 * Decodes a RustBuffer into BtcUsdPriceFfi by handing it directly to
 * FfiConverterTypeBtcUsdPriceFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcUsdPriceLift:
        Function1<RustBuffer.ByValue, BtcUsdPriceFfi> {
        override fun invoke(
            buffer: RustBuffer.ByValue,
        ): BtcUsdPriceFfi =
        FfiConverterTypeBtcUsdPriceFfi.lift(
            buffer,
        )
    }
