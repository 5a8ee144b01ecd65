/*
 * Converts one BtcUsdCandleFfi to and from a ByteBuffer: an unsigned timestamp in milliseconds
 * followed by five doubles (open, high, low, close and volume). read and write use that fixed
 * order, and allocationSize adds up the size of each field so that a buffer can be sized before
 * the write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeBtcUsdCandleFfi: FfiConverterRustBuffer<BtcUsdCandleFfi> {
  override fun read(buf: ByteBuffer): BtcUsdCandleFfi {
    // The fields are positional: reading high before open would swap the two values without any
    // error.
    return BtcUsdCandleFfi(
      timestampMs = FfiConverterULong.read(buf),
      open = FfiConverterDouble.read(buf),
      high = FfiConverterDouble.read(buf),
      low = FfiConverterDouble.read(buf),
      close = FfiConverterDouble.read(buf),
      volumeBtc = FfiConverterDouble.read(buf),
      )
  }

  /**
   * None of the fields is a string, so the result does not depend on the candle's values.
   */
  override fun allocationSize(value: BtcUsdCandleFfi) = (
      FfiConverterULong.allocationSize(value.timestampMs) +
      FfiConverterDouble.allocationSize(value.open) +
      FfiConverterDouble.allocationSize(value.high) +
      FfiConverterDouble.allocationSize(value.low) +
      FfiConverterDouble.allocationSize(value.close) +
      FfiConverterDouble.allocationSize(value.volumeBtc)
      )

  override fun write(value: BtcUsdCandleFfi, buf: ByteBuffer) {
      FfiConverterULong.write(value.timestampMs, buf)
      FfiConverterDouble.write(value.open, buf)
      FfiConverterDouble.write(value.high, buf)
      FfiConverterDouble.write(value.low, buf)
      FfiConverterDouble.write(value.close, buf)
      FfiConverterDouble.write(value.volumeBtc, buf)
  }
}
