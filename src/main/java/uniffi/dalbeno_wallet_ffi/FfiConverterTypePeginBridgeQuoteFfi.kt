/*
 * Converts a PeginBridgeQuoteFfi to and from a ByteBuffer as three strings in a fixed order:
 * amountSentLd, amountReceivedLd, then nativeFee. read, write and allocationSize must walk the
 * fields in the same sequence, or one field's bytes would be read into another.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginBridgeQuoteFfi: FfiConverterRustBuffer<PeginBridgeQuoteFfi> {
  override fun read(buf: ByteBuffer): PeginBridgeQuoteFfi {
      // The arguments are positional, so their order must match the constructor's parameters as
      // well as the order write uses.
      return PeginBridgeQuoteFfi(
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          )
  }

  override fun allocationSize(value: PeginBridgeQuoteFfi): ULong = (
            FfiConverterString.allocationSize(value.amountSentLd) +
            FfiConverterString.allocationSize(value.amountReceivedLd) +
            FfiConverterString.allocationSize(value.nativeFee)
      )

  override fun write(value: PeginBridgeQuoteFfi, buf: ByteBuffer) {
              FfiConverterString.write(value.amountSentLd, buf)
              FfiConverterString.write(value.amountReceivedLd, buf)
              FfiConverterString.write(value.nativeFee, buf)
  }
}
