/*
 * Encodes and decodes a ConvertSlippageFfi record: a slippage setting in basis points together
 * with its UI text, tone, presets and optional note and warning. The record travels as consecutive
 * fields in a ByteBuffer. read, allocationSize and write walk the same eleven fields in the same
 * order, and each field is delegated to its type's converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertSlippageFfi: FfiConverterRustBuffer<ConvertSlippageFfi> {
  override fun read(buf: ByteBuffer): ConvertSlippageFfi {
    // Three non-optional UiTextFfi fields (value, tier, customLabel) sit between fields of other
    // types here, so reading them out of order would decode the wrong bytes or throw.
    return ConvertSlippageFfi(
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterTypeUiTextFfi.read(buf),
      FfiConverterTypeUiToneFfi.read(buf),
      FfiConverterTypeUiTextFfi.read(buf),
      FfiConverterSequenceTypeConvertPresetFfi.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterTypeUiTextFfi.read(buf),
      FfiConverterString.read(buf),
      FfiConverterOptionalTypeUiTextFfi.read(buf),
      FfiConverterOptionalTypeUiTextFfi.read(buf),
      )
  }

  /**
   * Must list the same fields write emits, so the buffer it sizes is large enough for the presets
   * list and any present note or warning.
   */
  override fun allocationSize(value: ConvertSlippageFfi) = (
            FfiConverterUInt.allocationSize(value.`bps`) +
            FfiConverterBoolean.allocationSize(value.`applies`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`value`) +
            FfiConverterTypeUiToneFfi.allocationSize(value.`tone`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`tier`) +
            FfiConverterSequenceTypeConvertPresetFfi.allocationSize(value.`presets`) +
            FfiConverterBoolean.allocationSize(value.`customSelected`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`customLabel`) +
            FfiConverterString.allocationSize(value.`customText`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`note`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`warning`)
            )

  override fun write(value: ConvertSlippageFfi, buf: ByteBuffer) {
            FfiConverterUInt.write(value.`bps`, buf)
            FfiConverterBoolean.write(value.`applies`, buf)
            FfiConverterTypeUiTextFfi.write(value.`value`, buf)
            FfiConverterTypeUiToneFfi.write(value.`tone`, buf)
            FfiConverterTypeUiTextFfi.write(value.`tier`, buf)
            // The presets list carries its own length, so any number of presets, including none,
            // round-trips through read.
            FfiConverterSequenceTypeConvertPresetFfi.write(value.`presets`, buf)
            FfiConverterBoolean.write(value.`customSelected`, buf)
            FfiConverterTypeUiTextFfi.write(value.`customLabel`, buf)
            FfiConverterString.write(value.`customText`, buf)
            // note and warning are both optional UiTextFfi; a null one costs only its presence
            // marker.
            FfiConverterOptionalTypeUiTextFfi.write(value.`note`, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.`warning`, buf)
  }
}
