/*
 * Carries an AlkaneToStableQuoteResult across the UniFFI boundary as a kind value followed by
 * eight strings. read, allocationSize and write each visit the fields in this one order. Any
 * change to one method must be mirrored in the other two to keep the Rust and Kotlin layouts in
 * step.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneToStableQuoteResult : FfiConverterRustBuffer<AlkaneToStableQuoteResult> {
  override fun read(buf: ByteBuffer): AlkaneToStableQuoteResult =
      AlkaneToStableQuoteResult(
        FfiConverterTypeBtcToStableQuoteKind.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
      )

  /**
   * Each string term is sized separately; the fee and output amounts travel as text rather than
   * numbers, so their width depends on their content.
   */
  override fun allocationSize(value: AlkaneToStableQuoteResult): ULong =
      (FfiConverterTypeBtcToStableQuoteKind.allocationSize(value.kind) +
          FfiConverterString.allocationSize(value.quotedFrbtcOut) +
          FfiConverterString.allocationSize(value.minFrbtcOut) +
          FfiConverterString.allocationSize(value.minFrusdOut) +
          FfiConverterString.allocationSize(value.netStableOut) +
          FfiConverterString.allocationSize(value.guaranteedStableOut) +
          FfiConverterString.allocationSize(value.flatFee) +
          FfiConverterString.allocationSize(value.percentageFee) +
          FfiConverterString.allocationSize(value.needed))

  override fun write(value: AlkaneToStableQuoteResult, buf: ByteBuffer) {
        FfiConverterTypeBtcToStableQuoteKind.write(value.kind, buf)
        FfiConverterString.write(value.quotedFrbtcOut, buf)
        FfiConverterString.write(value.minFrbtcOut, buf)
        FfiConverterString.write(value.minFrusdOut, buf)
        FfiConverterString.write(value.netStableOut, buf)
        FfiConverterString.write(value.guaranteedStableOut, buf)
        FfiConverterString.write(value.flatFee, buf)
        FfiConverterString.write(value.percentageFee, buf)
        FfiConverterString.write(value.needed, buf)
  }
}
