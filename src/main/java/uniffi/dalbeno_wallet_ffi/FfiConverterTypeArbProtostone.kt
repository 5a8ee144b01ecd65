/*
 * Serializes an ArbProtostone field by field: the cellpack string list, two optional unsigned ints
 * for pointer and refund, then a list of ArbEdict entries. The buffer carries no field names, so
 * read, allocationSize and write must all visit the fields in this same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeArbProtostone: FfiConverterRustBuffer<ArbProtostone> {
    override fun read(buf: ByteBuffer): ArbProtostone {
        // Both optional reads have the same type, so only their position tells pointer from
        // refund.
        return ArbProtostone(
            FfiConverterSequenceString.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterSequenceTypeArbEdict.read(buf),
        )
    }

    override fun allocationSize(value: ArbProtostone) = (
            FfiConverterSequenceString.allocationSize(value.`cellpack`) +
            FfiConverterOptionalUInt.allocationSize(value.`pointer`) +
            FfiConverterOptionalUInt.allocationSize(value.`refund`) +
            FfiConverterSequenceTypeArbEdict.allocationSize(value.`edicts`)
    )

    override fun write(value: ArbProtostone, buf: ByteBuffer) {
            FfiConverterSequenceString.write(value.`cellpack`, buf)
            FfiConverterOptionalUInt.write(value.`pointer`, buf)
            FfiConverterOptionalUInt.write(value.`refund`, buf)
            FfiConverterSequenceTypeArbEdict.write(value.`edicts`, buf)
    }
}
