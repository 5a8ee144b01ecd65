/*
 * Converts a PeginDirectDepositFfi to and from a ByteBuffer as ten fields: seven strings, a
 * one-byte unsigned decimals, a nullable allowanceCalldata and a Boolean contractCallable. read,
 * write and allocationSize walk the same field order, and read passes its values positionally to
 * the constructor, so any change to the record must be made in all three in step.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginDirectDepositFfi: FfiConverterRustBuffer<PeginDirectDepositFfi> {
  override fun read(buf: ByteBuffer): PeginDirectDepositFfi {
      // The UByte read sits third, between token and srcAmount; reading it as a wider type would
      // misalign every field after it.
      return PeginDirectDepositFfi(
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterUByte.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterOptionalString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterBoolean.read(buf),
          )
  }

  /**
   * decimals adds the size of a single unsigned byte, and allowanceCalldata goes through the
   * optional converter so a null value is sized too.
   */
  override fun allocationSize(value: PeginDirectDepositFfi): ULong = (
            FfiConverterString.allocationSize(value.forwarder) +
            FfiConverterString.allocationSize(value.token) +
            FfiConverterUByte.allocationSize(value.decimals) +
            FfiConverterString.allocationSize(value.srcAmount) +
            FfiConverterString.allocationSize(value.srcAmountDisplay) +
            FfiConverterString.allocationSize(value.approveCalldata) +
            FfiConverterOptionalString.allocationSize(value.allowanceCalldata) +
            FfiConverterString.allocationSize(value.depositCalldata) +
            FfiConverterString.allocationSize(value.nativeFee) +
            FfiConverterBoolean.allocationSize(value.contractCallable)
      )

  override fun write(value: PeginDirectDepositFfi, buf: ByteBuffer) {
              FfiConverterString.write(value.forwarder, buf)
              FfiConverterString.write(value.token, buf)
              FfiConverterUByte.write(value.decimals, buf)
              FfiConverterString.write(value.srcAmount, buf)
              FfiConverterString.write(value.srcAmountDisplay, buf)
              FfiConverterString.write(value.approveCalldata, buf)
              FfiConverterOptionalString.write(value.allowanceCalldata, buf)
              FfiConverterString.write(value.depositCalldata, buf)
              FfiConverterString.write(value.nativeFee, buf)
              FfiConverterBoolean.write(value.contractCallable, buf)
  }
}
