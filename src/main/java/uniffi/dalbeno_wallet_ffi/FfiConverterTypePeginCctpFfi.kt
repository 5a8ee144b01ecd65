/*
 * Moves a PeginCctpFfi through a ByteBuffer as seventeen fields of mixed types: strings, a ULong
 * deadline, three UInt domain and threshold values, a Boolean, and two optional fields, one of
 * them a nested PeginEip2612Ffi with its own converter. write lays the fields down in declaration
 * order, and read takes them back in that order and passes them positionally to the constructor.
 * allocationSize adds each field's size so the buffer can be sized before write, and a field
 * added, removed or moved in only one of the three shifts every later read.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginCctpFfi: FfiConverterRustBuffer<PeginCctpFfi> {
  override fun read(buf: ByteBuffer): PeginCctpFfi {
      // Each read advances the buffer, so a call's position decides which field it fills; swapping
      // two neighbouring strings such as maxFee and arrivesAtLeast would not fail, it would only
      // mislabel the values.
      return PeginCctpFfi(
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterULong.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterUInt.read(buf),
          FfiConverterUInt.read(buf),
          FfiConverterUInt.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterOptionalString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterString.read(buf),
          FfiConverterBoolean.read(buf),
          FfiConverterOptionalTypePeginEip2612Ffi.read(buf),
          )
  }

  /**
   * The sum has to match what write emits, including the nested permit record, so a buffer sized
   * from it holds the whole record.
   */
  override fun allocationSize(value: PeginCctpFfi): ULong = (
            FfiConverterString.allocationSize(value.forwarder) +
            FfiConverterString.allocationSize(value.permit2) +
            FfiConverterString.allocationSize(value.typedData) +
            FfiConverterString.allocationSize(value.digest) +
            FfiConverterULong.allocationSize(value.deadline) +
            FfiConverterString.allocationSize(value.maxFee) +
            FfiConverterString.allocationSize(value.arrivesAtLeast) +
            FfiConverterUInt.allocationSize(value.sourceDomain) +
            FfiConverterUInt.allocationSize(value.destinationDomain) +
            FfiConverterUInt.allocationSize(value.finalityThreshold) +
            FfiConverterString.allocationSize(value.irisFeePath) +
            FfiConverterString.allocationSize(value.burnLimitCalldata) +
            FfiConverterOptionalString.allocationSize(value.needsPermitCalldata) +
            FfiConverterString.allocationSize(value.sweepCalldataTemplate) +
            FfiConverterString.allocationSize(value.messageTransmitter) +
            FfiConverterBoolean.allocationSize(value.needsApproveTransaction) +
            FfiConverterOptionalTypePeginEip2612Ffi.allocationSize(value.permit)
      )

  override fun write(value: PeginCctpFfi, buf: ByteBuffer) {
              FfiConverterString.write(value.forwarder, buf)
              FfiConverterString.write(value.permit2, buf)
              FfiConverterString.write(value.typedData, buf)
              FfiConverterString.write(value.digest, buf)
              FfiConverterULong.write(value.deadline, buf)
              FfiConverterString.write(value.maxFee, buf)
              FfiConverterString.write(value.arrivesAtLeast, buf)
              FfiConverterUInt.write(value.sourceDomain, buf)
              FfiConverterUInt.write(value.destinationDomain, buf)
              FfiConverterUInt.write(value.finalityThreshold, buf)
              FfiConverterString.write(value.irisFeePath, buf)
              FfiConverterString.write(value.burnLimitCalldata, buf)
              FfiConverterOptionalString.write(value.needsPermitCalldata, buf)
              FfiConverterString.write(value.sweepCalldataTemplate, buf)
              FfiConverterString.write(value.messageTransmitter, buf)
              FfiConverterBoolean.write(value.needsApproveTransaction, buf)
              FfiConverterOptionalTypePeginEip2612Ffi.write(value.permit, buf)
  }
}
