/*
 * Serializes OpcodeLiveResultFfi records as six fields in fixed order: an unsigned 64-bit opcode,
 * a boolean valid flag, a dataHex string, a sequence of OpcodeLiveAlkaneFfi items, an error string
 * and an unsigned 64-bit refreshedAtHeight. The nested sequence is handled entirely by its own
 * converter. This object only keeps the field order identical across read, allocationSize and
 * write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeOpcodeLiveResultFfi: FfiConverterRustBuffer<OpcodeLiveResultFfi> {
    override fun read(buf: ByteBuffer): OpcodeLiveResultFfi {
        return OpcodeLiveResultFfi(
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeOpcodeLiveAlkaneFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Each term sizes one field with the same converter that write uses for it; if the two
     * disagreed, the buffer would be too small or would hold unused bytes.
     */
    override fun allocationSize(value: OpcodeLiveResultFfi) = (
            FfiConverterULong.allocationSize(value.`opcode`) +
            FfiConverterBoolean.allocationSize(value.`valid`) +
            FfiConverterString.allocationSize(value.`dataHex`) +
            FfiConverterSequenceTypeOpcodeLiveAlkaneFfi.allocationSize(value.`alkanes`) +
            FfiConverterString.allocationSize(value.`error`) +
            FfiConverterULong.allocationSize(value.`refreshedAtHeight`)
    )

    override fun write(value: OpcodeLiveResultFfi, buf: ByteBuffer) {
            FfiConverterULong.write(value.`opcode`, buf)
            FfiConverterBoolean.write(value.`valid`, buf)
            FfiConverterString.write(value.`dataHex`, buf)
            // The sequence sits mid-record, so error and refreshedAtHeight are written at whatever
            // position the sequence converter leaves the buffer, and read back the same way.
            FfiConverterSequenceTypeOpcodeLiveAlkaneFfi.write(value.`alkanes`, buf)
            FfiConverterString.write(value.`error`, buf)
            FfiConverterULong.write(value.`refreshedAtHeight`, buf)
    }
}
