/*
 * Decodes a RustBuffer into BtcusdLpPositionFfi by handing it directly to
 * FfiConverterTypeBtcusdLpPositionFfi.lift, with nothing else.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcusdLpPositionLift:
        Function1<RustBuffer.ByValue, BtcusdLpPositionFfi> {
        override fun invoke(
            buffer: RustBuffer.ByValue,
        ): BtcusdLpPositionFfi =
        FfiConverterTypeBtcusdLpPositionFfi.lift(
            buffer,
        )
    }
