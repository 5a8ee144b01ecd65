/*
 * Converts a ConvertStepFfi record to and from the byte layout shared with the Rust side. Its
 * seven fields go through read, allocationSize and write in one fixed order, each delegated to its
 * type's converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertStepFfi: FfiConverterRustBuffer<ConvertStepFfi> {
  override fun read(buf: ByteBuffer): ConvertStepFfi {
    // The three Boolean reads are told apart only by position: previewIsRawTx, then trace, then
    // isFinal. Reordering them here without doing the same in write would swap the flags with no
    // error.
    return ConvertStepFfi(
      FfiConverterTypeUiTextFfi.read(buf),
      FfiConverterOptionalTypeUiTextFfi.read(buf),
      FfiConverterTypeUiTextFfi.read(buf),
      FfiConverterString.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      )
  }

  /**
   * The optional warning adds only its marker when null; the two text fields and previewHex make
   * up the rest of the variable size.
   */
  override fun allocationSize(value: ConvertStepFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`warning`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`approveLabel`) +
            FfiConverterString.allocationSize(value.`previewHex`) +
            FfiConverterBoolean.allocationSize(value.`previewIsRawTx`) +
            FfiConverterBoolean.allocationSize(value.`trace`) +
            FfiConverterBoolean.allocationSize(value.`isFinal`)
            )

  override fun write(value: ConvertStepFfi, buf: ByteBuffer) {
            FfiConverterTypeUiTextFfi.write(value.`title`, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.`warning`, buf)
            FfiConverterTypeUiTextFfi.write(value.`approveLabel`, buf)
            // previewHex travels as an ordinary string; this converter does not check or decode
            // the hex.
            FfiConverterString.write(value.`previewHex`, buf)
            FfiConverterBoolean.write(value.`previewIsRawTx`, buf)
            FfiConverterBoolean.write(value.`trace`, buf)
            FfiConverterBoolean.write(value.`isFinal`, buf)
  }
}
