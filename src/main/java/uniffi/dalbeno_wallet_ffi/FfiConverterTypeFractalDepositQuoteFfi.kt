/*
 * Serializes a FractalDepositQuoteFfi for the Rust side and rebuilds it from bytes, with read,
 * write and allocationSize walking the same eight fields in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalDepositQuoteFfi: FfiConverterRustBuffer<FractalDepositQuoteFfi> {
  override fun read(buf: ByteBuffer): FractalDepositQuoteFfi {
    // The arguments bind by position, and most of these fields are ULong. A reordering among them
    // would still read without error but would give amounts such as mintFee and frfbOut to the
    // wrong fields.
    return FractalDepositQuoteFfi(
      FfiConverterULong.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterOptionalString.read(buf),
      )
  }

  override fun allocationSize(value: FractalDepositQuoteFfi) = (
      FfiConverterULong.allocationSize(value.`depositSats`) +
      FfiConverterUInt.allocationSize(value.`sweepFee`) +
      FfiConverterULong.allocationSize(value.`vaultReceives`) +
      FfiConverterULong.allocationSize(value.`mintFee`) +
      FfiConverterULong.allocationSize(value.`frfbOut`) +
      FfiConverterULong.allocationSize(value.`minDepositSats`) +
      FfiConverterBoolean.allocationSize(value.`ok`) +
      FfiConverterOptionalString.allocationSize(value.`reason`)
  )

  override fun write(value: FractalDepositQuoteFfi, buf: ByteBuffer) {
      FfiConverterULong.write(value.`depositSats`, buf)
      // sweepFee is the only UInt, so it takes four bytes where its ULong neighbours take eight.
      // Changing its type here means changing it in read and allocationSize too, or every later
      // field shifts.
      FfiConverterUInt.write(value.`sweepFee`, buf)
      FfiConverterULong.write(value.`vaultReceives`, buf)
      FfiConverterULong.write(value.`mintFee`, buf)
      FfiConverterULong.write(value.`frfbOut`, buf)
      FfiConverterULong.write(value.`minDepositSats`, buf)
      FfiConverterBoolean.write(value.`ok`, buf)
      FfiConverterOptionalString.write(value.`reason`, buf)
  }
}
