/*
 * Converts a BtcToStableFeePointFfi to and from a ByteBuffer: write puts id, amount and decimals
 * in that order, read takes them back in the same order, and allocationSize adds up the three
 * field sizes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeBtcToStableFeePointFfi: FfiConverterRustBuffer<BtcToStableFeePointFfi> {
  override fun read(buf: ByteBuffer): BtcToStableFeePointFfi {
    return BtcToStableFeePointFfi(
      id = FfiConverterString.read(buf),
      amount = FfiConverterString.read(buf),
      decimals = FfiConverterUInt.read(buf),
      )
  }

  override fun allocationSize(value: BtcToStableFeePointFfi) = (
      FfiConverterString.allocationSize(value.id) +
      FfiConverterString.allocationSize(value.amount) +
      FfiConverterUInt.allocationSize(value.decimals)
      )

  /**
   * Must keep the field order of read, because the buffer carries no field names and a swap would
   * shift every later field.
   */
  override fun write(value: BtcToStableFeePointFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.id, buf)
      FfiConverterString.write(value.amount, buf)
      FfiConverterUInt.write(value.decimals, buf)
  }
}
