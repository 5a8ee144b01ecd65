/*
 * Converts a FractalGatewayFfi to and from the buffer used across the Rust boundary. read, write
 * and allocationSize each cover the same nine fields in one fixed order, and that order is all
 * that keeps them in step.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalGatewayFfi: FfiConverterRustBuffer<FractalGatewayFfi> {
  override fun read(buf: ByteBuffer): FractalGatewayFfi {
    // The four leading strings are read by position. Swapping address, scriptPubkey, vaultScript
    // or intentHex would still decode, but each value would land in the wrong field, so this order
    // must match write and the constructor.
    return FractalGatewayFfi(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterOptionalBoolean.read(buf),
      FfiConverterString.read(buf),
      )
  }

  override fun allocationSize(value: FractalGatewayFfi) = (
      FfiConverterString.allocationSize(value.`address`) +
      FfiConverterString.allocationSize(value.`scriptPubkey`) +
      FfiConverterString.allocationSize(value.`vaultScript`) +
      FfiConverterString.allocationSize(value.`intentHex`) +
      FfiConverterUInt.allocationSize(value.`sweepFee`) +
      FfiConverterULong.allocationSize(value.`minDepositSats`) +
      FfiConverterBoolean.allocationSize(value.`hasRefund`) +
      FfiConverterOptionalBoolean.allocationSize(value.`created`) +
      FfiConverterString.allocationSize(value.`serviceJson`)
  )

  override fun write(value: FractalGatewayFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.`address`, buf)
      FfiConverterString.write(value.`scriptPubkey`, buf)
      FfiConverterString.write(value.`vaultScript`, buf)
      FfiConverterString.write(value.`intentHex`, buf)
      FfiConverterUInt.write(value.`sweepFee`, buf)
      FfiConverterULong.write(value.`minDepositSats`, buf)
      FfiConverterBoolean.write(value.`hasRefund`, buf)
      // created is nullable and goes through the optional converter, unlike hasRefund just before
      // it, so the two booleans are encoded differently and cannot trade places in the layout.
      FfiConverterOptionalBoolean.write(value.`created`, buf)
      FfiConverterString.write(value.`serviceJson`, buf)
  }
}
