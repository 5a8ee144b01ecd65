/*
 * Decodes a RustBuffer into BtcUsdPoolStateFfi by handing it directly to
 * FfiConverterTypeBtcUsdPoolStateFfi.lift, with nothing else.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcUsdPoolStateLift:
        Function1<RustBuffer.ByValue, BtcUsdPoolStateFfi> {
        override fun invoke(
            buffer: RustBuffer.ByValue,
        ): BtcUsdPoolStateFfi =
        FfiConverterTypeBtcUsdPoolStateFfi.lift(
            buffer,
        )
    }
