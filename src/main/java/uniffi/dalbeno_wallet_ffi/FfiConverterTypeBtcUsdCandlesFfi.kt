/*
 * Converts a BtcUsdCandlesFfi page to and from a ByteBuffer. The ok flag comes first, then the
 * rows sequence, the hasMore flag and the reason string. The rows are handed to the sequence
 * converter for BtcUsdCandleFfi, which in turn relies on FfiConverterTypeBtcUsdCandleFfi for each
 * row.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeBtcUsdCandlesFfi: FfiConverterRustBuffer<BtcUsdCandlesFfi> {
  override fun read(buf: ByteBuffer): BtcUsdCandlesFfi {
    // hasMore can be read only after the whole rows sequence has been consumed, so the size of the
    // sequence sets where that flag starts.
    return BtcUsdCandlesFfi(
      ok = FfiConverterBoolean.read(buf),
      rows = FfiConverterSequenceTypeBtcUsdCandleFfi.read(buf),
      hasMore = FfiConverterBoolean.read(buf),
      reason = FfiConverterString.read(buf),
      )
  }

  override fun allocationSize(value: BtcUsdCandlesFfi) = (
      FfiConverterBoolean.allocationSize(value.ok) +
      FfiConverterSequenceTypeBtcUsdCandleFfi.allocationSize(value.rows) +
      FfiConverterBoolean.allocationSize(value.hasMore) +
      FfiConverterString.allocationSize(value.reason)
      )

  override fun write(value: BtcUsdCandlesFfi, buf: ByteBuffer) {
      FfiConverterBoolean.write(value.ok, buf)
      FfiConverterSequenceTypeBtcUsdCandleFfi.write(value.rows, buf)
      FfiConverterBoolean.write(value.hasMore, buf)
      FfiConverterString.write(value.reason, buf)
  }
}
