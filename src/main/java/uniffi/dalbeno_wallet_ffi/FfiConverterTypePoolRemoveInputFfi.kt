/*
 * Serialises PoolRemoveInputFfi as six fields in fixed order: optional position, lpText, asBtc,
 * slippageBps, slippageUserSet and optional btcusd. Each field is delegated to its type's
 * converter, so the optional fields are handled by the Optional converters.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolRemoveInputFfi: FfiConverterRustBuffer<PoolRemoveInputFfi> {
  override fun read(buf: ByteBuffer): PoolRemoveInputFfi {
    // The two Boolean reads sit apart, at the third and fifth positions, so misordering them would
    // mix up asBtc and slippageUserSet without any type error.
    return PoolRemoveInputFfi(
      FfiConverterOptionalTypePoolPositionFfi.read(buf),
      FfiConverterString.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterOptionalTypePoolBtcusdPreviewFfi.read(buf),
      )
  }

  /**
   * The total size depends on whether position and btcusd are present and on the length of lpText.
   */
  override fun allocationSize(value: PoolRemoveInputFfi) = (
      FfiConverterOptionalTypePoolPositionFfi.allocationSize(value.`position`) +
      FfiConverterString.allocationSize(value.`lpText`) +
      FfiConverterBoolean.allocationSize(value.`asBtc`) +
      FfiConverterUInt.allocationSize(value.`slippageBps`) +
      FfiConverterBoolean.allocationSize(value.`slippageUserSet`) +
      FfiConverterOptionalTypePoolBtcusdPreviewFfi.allocationSize(value.`btcusd`)      )

  /**
   * Must emit the fields in the order read expects, with position first and btcusd last.
   */
  override fun write(value: PoolRemoveInputFfi, buf: ByteBuffer) {
      FfiConverterOptionalTypePoolPositionFfi.write(value.`position`, buf)
      FfiConverterString.write(value.`lpText`, buf)
      FfiConverterBoolean.write(value.`asBtc`, buf)
      FfiConverterUInt.write(value.`slippageBps`, buf)
      FfiConverterBoolean.write(value.`slippageUserSet`, buf)
      FfiConverterOptionalTypePoolBtcusdPreviewFfi.write(value.`btcusd`, buf)
  }
}
