/*
 * Encodes a FractalGatewayStatusFfi, including its nested list of deposits, for the Rust side and
 * decodes it back. read, write and allocationSize keep one shared field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalGatewayStatusFfi: FfiConverterRustBuffer<FractalGatewayStatusFfi> {
  override fun read(buf: ByteBuffer): FractalGatewayStatusFfi {
    return FractalGatewayStatusFfi(
      FfiConverterString.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterOptionalBoolean.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterSequenceTypeFractalDepositFfi.read(buf),
      FfiConverterString.read(buf),
      )
  }

  override fun allocationSize(value: FractalGatewayStatusFfi) = (
      FfiConverterString.allocationSize(value.`address`) +
      FfiConverterBoolean.allocationSize(value.`registered`) +
      FfiConverterOptionalBoolean.allocationSize(value.`stale`) +
      FfiConverterOptionalString.allocationSize(value.`currentVaultScript`) +
      FfiConverterSequenceTypeFractalDepositFfi.allocationSize(value.`deposits`) +
      FfiConverterString.allocationSize(value.`rawJson`)
  )

  override fun write(value: FractalGatewayStatusFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.`address`, buf)
      FfiConverterBoolean.write(value.`registered`, buf)
      FfiConverterOptionalBoolean.write(value.`stale`, buf)
      FfiConverterOptionalString.write(value.`currentVaultScript`, buf)
      FfiConverterSequenceTypeFractalDepositFfi.write(value.`deposits`, buf)
      FfiConverterString.write(value.`rawJson`, buf)
  }
}
