/*
 * Converts a PeginDisplayFfi to and from a ByteBuffer as seven strings in a fixed order, from
 * sourceAmount through allIn. Because every field is a string, a reordering in read or write would
 * still decode without error but would, for example, put the floor text into expectedArrival, so
 * all three members must keep one order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginDisplayFfi: FfiConverterRustBuffer<PeginDisplayFfi> {
  override fun read(buf: ByteBuffer): PeginDisplayFfi {
      return PeginDisplayFfi(
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          )
  }

  /**
   * The total is the sum of the seven string sizes, so a buffer of this size holds everything
   * write emits.
   */
  override fun allocationSize(value: PeginDisplayFfi): ULong = (
            FfiConverterString.allocationSize(value.sourceAmount) +
            FfiConverterString.allocationSize(value.expectedArrival) +
            FfiConverterString.allocationSize(value.floor) +
            FfiConverterString.allocationSize(value.projectedFrusd) +
            FfiConverterString.allocationSize(value.worstCaseFrusd) +
            FfiConverterString.allocationSize(value.nativeFee) +
            FfiConverterString.allocationSize(value.allIn)
      )

  override fun write(value: PeginDisplayFfi, buf: ByteBuffer) {
              FfiConverterString.write(value.sourceAmount, buf)
              FfiConverterString.write(value.expectedArrival, buf)
              FfiConverterString.write(value.floor, buf)
              FfiConverterString.write(value.projectedFrusd, buf)
              FfiConverterString.write(value.worstCaseFrusd, buf)
              FfiConverterString.write(value.nativeFee, buf)
              FfiConverterString.write(value.allIn, buf)
  }
}
