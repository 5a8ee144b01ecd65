/*
 * Serializes one AlkaneTraceEvent by passing its five fields, in a fixed order, to the converters
 * for unsigned ints, strings and string lists. Reading rebuilds the event from positional
 * constructor arguments, so the read order must match both the write order and the constructor's
 * parameter order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneTraceEvent: FfiConverterRustBuffer<AlkaneTraceEvent> {
    override fun read(buf: ByteBuffer): AlkaneTraceEvent {
        return AlkaneTraceEvent(
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * The total is just the sum of each field's own size; nothing extra is added for the event
     * itself.
     */
    override fun allocationSize(value: AlkaneTraceEvent): ULong = (
            FfiConverterUInt.allocationSize(value.`depth`) +
            FfiConverterString.allocationSize(value.`kind`) +
            FfiConverterString.allocationSize(value.`label`) +
            FfiConverterSequenceString.allocationSize(value.`keys`) +
            FfiConverterSequenceString.allocationSize(value.`values`)
    )

    override fun write(value: AlkaneTraceEvent, buf: ByteBuffer) {
            FfiConverterUInt.write(value.`depth`, buf)
            FfiConverterString.write(value.`kind`, buf)
            FfiConverterString.write(value.`label`, buf)
            FfiConverterSequenceString.write(value.`keys`, buf)
            FfiConverterSequenceString.write(value.`values`, buf)
    }
}
