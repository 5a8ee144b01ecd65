/*
 * Converts a BtcUsdFeeTreasuryFfi to and from a ByteBuffer as a claimable amount string followed
 * by two boolean flags. The order is the same in read, write and allocationSize.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeBtcUsdFeeTreasuryFfi: FfiConverterRustBuffer<BtcUsdFeeTreasuryFfi> {
  override fun read(buf: ByteBuffer): BtcUsdFeeTreasuryFfi {
    return BtcUsdFeeTreasuryFfi(
      claimableRaw = FfiConverterString.read(buf),
      feesigilReturned = FfiConverterBoolean.read(buf),
      reverted = FfiConverterBoolean.read(buf),
      )
  }

  override fun allocationSize(value: BtcUsdFeeTreasuryFfi) = (
      FfiConverterString.allocationSize(value.claimableRaw) +
      FfiConverterBoolean.allocationSize(value.feesigilReturned) +
      FfiConverterBoolean.allocationSize(value.reverted)
      )

  /**
   * The two flags are next to each other, so writing them in the wrong order would swap
   * feesigilReturned and reverted without any error.
   */
  override fun write(value: BtcUsdFeeTreasuryFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.claimableRaw, buf)
      FfiConverterBoolean.write(value.feesigilReturned, buf)
      FfiConverterBoolean.write(value.reverted, buf)
  }
}
