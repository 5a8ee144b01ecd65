/*
 * Converts a FractalDepositFfi to and from the flat byte buffer used across the Rust boundary.
 * write emits seven fields in one fixed order, read consumes them in that same order, and
 * allocationSize adds up their encoded sizes. That shared order is the only contract between the
 * three methods, so a field added or moved in one must be changed in the other two as well.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalDepositFfi: FfiConverterRustBuffer<FractalDepositFfi> {
  override fun read(buf: ByteBuffer): FractalDepositFfi {
    // The arguments are positional, so their order must match both the constructor's parameters
    // and write. Swapping the two optional strings here would still decode without error but would
    // put reason and sweepTxid in each other's fields.
    return FractalDepositFfi(
      FfiConverterString.read(buf),
      FfiConverterLong.read(buf),
      FfiConverterString.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterOptionalLong.read(buf),
      FfiConverterOptionalLong.read(buf),
      )
  }

  override fun allocationSize(value: FractalDepositFfi) = (
      FfiConverterString.allocationSize(value.`outpoint`) +
      FfiConverterLong.allocationSize(value.`valueSats`) +
      FfiConverterString.allocationSize(value.`status`) +
      FfiConverterOptionalString.allocationSize(value.`reason`) +
      FfiConverterOptionalString.allocationSize(value.`sweepTxid`) +
      FfiConverterOptionalLong.allocationSize(value.`firstHeight`) +
      FfiConverterOptionalLong.allocationSize(value.`sweptHeight`)
  )

  override fun write(value: FractalDepositFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.`outpoint`, buf)
      FfiConverterLong.write(value.`valueSats`, buf)
      FfiConverterString.write(value.`status`, buf)
      FfiConverterOptionalString.write(value.`reason`, buf)
      FfiConverterOptionalString.write(value.`sweepTxid`, buf)
      FfiConverterOptionalLong.write(value.`firstHeight`, buf)
      FfiConverterOptionalLong.write(value.`sweptHeight`, buf)
  }
}
