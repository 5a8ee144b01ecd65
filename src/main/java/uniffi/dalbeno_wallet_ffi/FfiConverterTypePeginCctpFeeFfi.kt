/*
 * Converts a PeginCctpFeeFfi to and from a ByteBuffer as a nullable string, irisFees, followed by
 * a nullable unsigned int, bpsTenths. The optional converters let null values cross, and read must
 * take the fields in the order write put them down.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginCctpFeeFfi: FfiConverterRustBuffer<PeginCctpFeeFfi> {
  override fun read(buf: ByteBuffer): PeginCctpFeeFfi {
      return PeginCctpFeeFfi(
          FfiConverterOptionalString.read(buf),
          FfiConverterOptionalUInt.read(buf),
          )
  }

  override fun allocationSize(value: PeginCctpFeeFfi): ULong = (
            FfiConverterOptionalString.allocationSize(value.irisFees) +
            FfiConverterOptionalUInt.allocationSize(value.bpsTenths)
      )

  override fun write(value: PeginCctpFeeFfi, buf: ByteBuffer) {
              FfiConverterOptionalString.write(value.irisFees, buf)
              FfiConverterOptionalUInt.write(value.bpsTenths, buf)
  }
}
