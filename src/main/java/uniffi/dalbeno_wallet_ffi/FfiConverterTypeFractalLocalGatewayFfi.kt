/*
 * Encodes a FractalLocalGatewayFfi as six fields in one fixed order and decodes it in the same
 * order. read, write and allocationSize must all change together whenever a field does.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalLocalGatewayFfi: FfiConverterRustBuffer<FractalLocalGatewayFfi> {
  override fun read(buf: ByteBuffer): FractalLocalGatewayFfi {
    // The arguments bind by position, so the three leading strings and describeJson must follow
    // the constructor's order and write's order. A swap among the strings decodes without error
    // but misplaces the values.
    return FractalLocalGatewayFfi(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterString.read(buf),
      )
  }

  override fun allocationSize(value: FractalLocalGatewayFfi) = (
      FfiConverterString.allocationSize(value.`address`) +
      FfiConverterString.allocationSize(value.`vaultScript`) +
      FfiConverterString.allocationSize(value.`intentHex`) +
      FfiConverterUInt.allocationSize(value.`sweepFee`) +
      FfiConverterULong.allocationSize(value.`minDepositSats`) +
      FfiConverterString.allocationSize(value.`describeJson`)
  )

  override fun write(value: FractalLocalGatewayFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.`address`, buf)
      FfiConverterString.write(value.`vaultScript`, buf)
      FfiConverterString.write(value.`intentHex`, buf)
      FfiConverterUInt.write(value.`sweepFee`, buf)
      FfiConverterULong.write(value.`minDepositSats`, buf)
      FfiConverterString.write(value.`describeJson`, buf)
  }
}
