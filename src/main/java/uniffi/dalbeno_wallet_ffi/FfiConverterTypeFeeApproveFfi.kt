/*
 * Converts a FeeApproveFfi record to and from a byte buffer as its five fields back to back, with
 * no tag or total length of its own. read, allocationSize and write all handle txid, failure,
 * text, fallsBackToBtc and maybeOutTxids in that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeApproveFfi: FfiConverterRustBuffer<FeeApproveFfi> {
  override fun read(buf: ByteBuffer) = FeeApproveFfi(
      FfiConverterOptionalString.read(buf),
      FfiConverterOptionalTypeFeeFailureFfi.read(buf),
      FfiConverterOptionalTypeUiTextFfi.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterSequenceString.read(buf),
      )

  override fun allocationSize(value: FeeApproveFfi) = (
      FfiConverterOptionalString.allocationSize(value.`txid`)
          + FfiConverterOptionalTypeFeeFailureFfi.allocationSize(value.`failure`)
          + FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`text`)
          + FfiConverterBoolean.allocationSize(value.`fallsBackToBtc`)
          + FfiConverterSequenceString.allocationSize(value.`maybeOutTxids`)
  )

  /**
   * Each converter appends its own bytes in turn, so reordering these calls without changing read
   * scrambles every field that follows.
   */
  override fun write(value: FeeApproveFfi, buf: ByteBuffer) {
      FfiConverterOptionalString.write(value.`txid`, buf)
      FfiConverterOptionalTypeFeeFailureFfi.write(value.`failure`, buf)
      FfiConverterOptionalTypeUiTextFfi.write(value.`text`, buf)
      FfiConverterBoolean.write(value.`fallsBackToBtc`, buf)
      FfiConverterSequenceString.write(value.`maybeOutTxids`, buf)
  }
}
