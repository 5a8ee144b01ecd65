/*
 * Converts an ActivityStepFfi to and from a byte buffer, field by field in a fixed order: three
 * optional unsigned ints (protostone, trace, vout), the status enum, then two optional strings
 * (contractId, opcode). Every field except status goes through an Optional converter, so a null
 * value is handled by that converter rather than here. read, allocationSize and write must all
 * keep this same order, or the bytes would be read into the wrong fields.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityStepFfi: FfiConverterRustBuffer<ActivityStepFfi> {
    override fun read(buf: ByteBuffer): ActivityStepFfi {
        return ActivityStepFfi(
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterTypeActivityStepStatusFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ActivityStepFfi) = (
            FfiConverterOptionalUInt.allocationSize(value.`protostone`) +
            FfiConverterOptionalUInt.allocationSize(value.`trace`) +
            FfiConverterOptionalUInt.allocationSize(value.`vout`) +
            FfiConverterTypeActivityStepStatusFfi.allocationSize(value.`status`) +
            FfiConverterOptionalString.allocationSize(value.`contractId`) +
            FfiConverterOptionalString.allocationSize(value.`opcode`)
    )

    override fun write(value: ActivityStepFfi, buf: ByteBuffer) {
        FfiConverterOptionalUInt.write(value.`protostone`, buf)
        FfiConverterOptionalUInt.write(value.`trace`, buf)
        FfiConverterOptionalUInt.write(value.`vout`, buf)
        // status is the only non-optional field; its enum converter always writes it as four
        // bytes.
        FfiConverterTypeActivityStepStatusFfi.write(value.`status`, buf)
        FfiConverterOptionalString.write(value.`contractId`, buf)
        FfiConverterOptionalString.write(value.`opcode`, buf)
    }
}
