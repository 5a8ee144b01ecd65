/*
 * Decodes a RustBuffer into a BtcBalance by passing it straight to
 * FfiConverterTypeBtcBalance.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcBalanceLift:
        Function1<RustBuffer.ByValue, BtcBalance> {
        override fun invoke(
            buffer: RustBuffer.ByValue,
        ): BtcBalance =
        FfiConverterTypeBtcBalance.lift(
            buffer,
        )
    }
