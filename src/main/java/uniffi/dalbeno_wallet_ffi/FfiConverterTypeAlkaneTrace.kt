/*
 * Serializes an AlkaneTrace into a byte buffer and back by handing each field to its own converter
 * in one fixed order: protostone index, status, optional revert reason, then the event list. The
 * buffer carries no field names, so read, allocationSize and write must keep this order in step.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneTrace: FfiConverterRustBuffer<AlkaneTrace> {
    override fun read(buf: ByteBuffer): AlkaneTrace {
        return AlkaneTrace(
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceTypeAlkaneTraceEvent.read(buf),
        )
    }

    /**
     * Sums the four fields' sizes so the caller can size the buffer before write fills it.
     */
    override fun allocationSize(value: AlkaneTrace): ULong = (
            FfiConverterUInt.allocationSize(value.`protostoneIndex`) +
            FfiConverterString.allocationSize(value.`status`) +
            FfiConverterOptionalString.allocationSize(value.`revertReason`) +
            FfiConverterSequenceTypeAlkaneTraceEvent.allocationSize(value.`events`)
    )

    override fun write(value: AlkaneTrace, buf: ByteBuffer) {
            FfiConverterUInt.write(value.`protostoneIndex`, buf)
            FfiConverterString.write(value.`status`, buf)
            FfiConverterOptionalString.write(value.`revertReason`, buf)
            FfiConverterSequenceTypeAlkaneTraceEvent.write(value.`events`, buf)
    }
}
