/*
 * Serializes a CoordinatorPayout record field by field through a ByteBuffer, with read,
 * allocationSize and write keeping the same five-field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeCoordinatorPayout: FfiConverterRustBuffer<CoordinatorPayout> {
  override fun read(buf: ByteBuffer): CoordinatorPayout {
    return CoordinatorPayout(
      FfiConverterString.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      )
  }

  /**
   * Apart from txid, every field has a fixed size: three ULongs at 8 bytes each plus a one-byte
   * Boolean give 25 bytes, to which the string converter adds txid's share.
   */
  override fun allocationSize(value: CoordinatorPayout) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterULong.allocationSize(value.`satsToUser`) +
            FfiConverterBoolean.allocationSize(value.`confirmed`) +
            FfiConverterULong.allocationSize(value.`blockHeight`) +
            FfiConverterULong.allocationSize(value.`timestamp`)
            )

  override fun write(value: CoordinatorPayout, buf: ByteBuffer) {
            FfiConverterString.write(value.`txid`, buf)
            FfiConverterULong.write(value.`satsToUser`, buf)
            FfiConverterBoolean.write(value.`confirmed`, buf)
            FfiConverterULong.write(value.`blockHeight`, buf)
            FfiConverterULong.write(value.`timestamp`, buf)
  }
}
