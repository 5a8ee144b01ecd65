/*
 * Converts a BtcUsdFeeClaimRecipientFfi to and from a ByteBuffer as an address string, an amount
 * string and an unsigned satoshi count. read, write and allocationSize all follow that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeBtcUsdFeeClaimRecipientFfi: FfiConverterRustBuffer<BtcUsdFeeClaimRecipientFfi> {
  override fun read(buf: ByteBuffer): BtcUsdFeeClaimRecipientFfi {
    return BtcUsdFeeClaimRecipientFfi(
      address = FfiConverterString.read(buf),
      btcusdAmount = FfiConverterString.read(buf),
      btcSeedSats = FfiConverterULong.read(buf),
      )
  }

  override fun allocationSize(value: BtcUsdFeeClaimRecipientFfi) = (
      FfiConverterString.allocationSize(value.address) +
      FfiConverterString.allocationSize(value.btcusdAmount) +
      FfiConverterULong.allocationSize(value.btcSeedSats)
      )

  /**
   * Both strings are written before btcSeedSats, the same order in which read expects them.
   */
  override fun write(value: BtcUsdFeeClaimRecipientFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.address, buf)
      FfiConverterString.write(value.btcusdAmount, buf)
      FfiConverterULong.write(value.btcSeedSats, buf)
  }
}
