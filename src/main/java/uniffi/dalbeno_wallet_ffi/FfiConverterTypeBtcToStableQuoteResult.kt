/*
 * Converts a BtcToStableQuoteResult to and from a ByteBuffer. The kind is coded by the enum
 * converter and is followed by six amount strings. read, write and allocationSize all go through
 * the fields in one fixed order, so the bytes one side writes are the bytes the other side reads.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeBtcToStableQuoteResult: FfiConverterRustBuffer<BtcToStableQuoteResult> {
  override fun read(buf: ByteBuffer): BtcToStableQuoteResult {
    // kind comes first as a four-byte Int, and then the six strings are read in sequence, so each
    // string depends on the one before it having been fully read.
    return BtcToStableQuoteResult(
      kind = FfiConverterTypeBtcToStableQuoteKind.read(buf),
      minFrusdOut = FfiConverterString.read(buf),
      netStableOut = FfiConverterString.read(buf),
      guaranteedStableOut = FfiConverterString.read(buf),
      flatFee = FfiConverterString.read(buf),
      percentageFee = FfiConverterString.read(buf),
      needed = FfiConverterString.read(buf),
      )
  }

  /**
   * The total is four bytes for kind plus the sum of the six string sizes, so it changes with the
   * length of each amount string.
   */
  override fun allocationSize(value: BtcToStableQuoteResult) = (
      FfiConverterTypeBtcToStableQuoteKind.allocationSize(value.kind) +
      FfiConverterString.allocationSize(value.minFrusdOut) +
      FfiConverterString.allocationSize(value.netStableOut) +
      FfiConverterString.allocationSize(value.guaranteedStableOut) +
      FfiConverterString.allocationSize(value.flatFee) +
      FfiConverterString.allocationSize(value.percentageFee) +
      FfiConverterString.allocationSize(value.needed)
      )

  /**
   * Writes the fields in the same order that read expects, with kind first and needed last.
   */
  override fun write(value: BtcToStableQuoteResult, buf: ByteBuffer) {
      FfiConverterTypeBtcToStableQuoteKind.write(value.kind, buf)
      FfiConverterString.write(value.minFrusdOut, buf)
      FfiConverterString.write(value.netStableOut, buf)
      FfiConverterString.write(value.guaranteedStableOut, buf)
      FfiConverterString.write(value.flatFee, buf)
      FfiConverterString.write(value.percentageFee, buf)
      FfiConverterString.write(value.needed, buf)
  }
}
