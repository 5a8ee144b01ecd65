/*
 * Serializes a decoded protostone record, which holds lists and optional values, to and from the
 * native buffer format. Each of the three methods visits the fields in one fixed order: index,
 * target block and tx, opcode, params, edicts, the two optional pointers and traceVout. Lists and
 * optionals are handed to the sequence and optional converters. The caller can allocate once with
 * allocationSize before calling write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeDecodedProtostone: FfiConverterRustBuffer<DecodedProtostone> {
    override fun read(buf: ByteBuffer): DecodedProtostone {
        return DecodedProtostone(
            index = FfiConverterUInt.read(buf),
            targetBlock = FfiConverterString.read(buf),
            targetTx = FfiConverterString.read(buf),
            opcode = FfiConverterString.read(buf),
            params = FfiConverterSequenceString.read(buf),
            edicts = FfiConverterSequenceTypeDecodedEdict.read(buf),
            pointer = FfiConverterOptionalUInt.read(buf),
            refundPointer = FfiConverterOptionalUInt.read(buf),
            traceVout = FfiConverterUInt.read(buf),
        )
    }

    /**
     * Strings, the params and edicts lists, and the optional pointers all vary in size with
     * content. The total therefore has to be recomputed for each value and cannot be treated as a
     * constant.
     */
    override fun allocationSize(value: DecodedProtostone) = (
            FfiConverterUInt.allocationSize(value.index) +
            FfiConverterString.allocationSize(value.targetBlock) +
            FfiConverterString.allocationSize(value.targetTx) +
            FfiConverterString.allocationSize(value.opcode) +
            FfiConverterSequenceString.allocationSize(value.params) +
            FfiConverterSequenceTypeDecodedEdict.allocationSize(value.edicts) +
            FfiConverterOptionalUInt.allocationSize(value.pointer) +
            FfiConverterOptionalUInt.allocationSize(value.refundPointer) +
            FfiConverterUInt.allocationSize(value.traceVout)
    )

    override fun write(value: DecodedProtostone, buf: ByteBuffer) {
            FfiConverterUInt.write(value.index, buf)
            FfiConverterString.write(value.targetBlock, buf)
            FfiConverterString.write(value.targetTx, buf)
            FfiConverterString.write(value.opcode, buf)
            FfiConverterSequenceString.write(value.params, buf)
            FfiConverterSequenceTypeDecodedEdict.write(value.edicts, buf)
            FfiConverterOptionalUInt.write(value.pointer, buf)
            FfiConverterOptionalUInt.write(value.refundPointer, buf)
            FfiConverterUInt.write(value.traceVout, buf)
    }
}
