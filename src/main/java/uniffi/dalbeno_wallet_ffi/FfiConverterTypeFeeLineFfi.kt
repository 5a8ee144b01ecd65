/*
 * Converts a FeeLineFfi as an optional UiTextFfi label followed by a required UiTextFfi value.
 * Only the label goes through the Optional converter, so label may be null and value may not.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeLineFfi: FfiConverterRustBuffer<FeeLineFfi> {
  override fun read(buf: ByteBuffer) = FeeLineFfi(
      FfiConverterOptionalTypeUiTextFfi.read(buf),
      FfiConverterTypeUiTextFfi.read(buf),
      )

  override fun allocationSize(value: FeeLineFfi) = (
      FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`label`)
          + FfiConverterTypeUiTextFfi.allocationSize(value.`value`)
  )

  override fun write(value: FeeLineFfi, buf: ByteBuffer) {
      FfiConverterOptionalTypeUiTextFfi.write(value.`label`, buf)
      FfiConverterTypeUiTextFfi.write(value.`value`, buf)
  }
}
