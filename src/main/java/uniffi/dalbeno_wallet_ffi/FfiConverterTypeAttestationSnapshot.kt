/*
 * Converts an AttestationSnapshot to and from a RustBuffer byte layout by handing each of its
 * fifteen fields to that field's own converter, including the nested TunnelProbe. write emits the
 * fields in one fixed order. read consumes them in that same order and passes them positionally to
 * the constructor. allocationSize sums every field's size so a large enough buffer can be reserved
 * before write. The three methods share no state, but their common field order is the whole wire
 * format, so changing it in one method alone misaligns every later field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAttestationSnapshot: FfiConverterRustBuffer<AttestationSnapshot> {
    override fun read(buf: ByteBuffer): AttestationSnapshot {
        return AttestationSnapshot(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeTunnelProbe.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Fixed-width fields add constant amounts: tracerPid and uid are UInt fields and add 4 bytes
     * each. Strings and string lists add amounts that vary with their content.
     */
    override fun allocationSize(value: AttestationSnapshot) = (
            FfiConverterString.allocationSize(value.`endpoint`) +
            FfiConverterString.allocationSize(value.`innerServerName`) +
            FfiConverterSequenceString.allocationSize(value.`spkiPinsHex`) +
            FfiConverterBoolean.allocationSize(value.`pinned`) +
            FfiConverterBoolean.allocationSize(value.`hyflariaSet`) +
            FfiConverterSequenceString.allocationSize(value.`dohAddresses`) +
            FfiConverterString.allocationSize(value.`procMapsSha256`) +
            FfiConverterUInt.allocationSize(value.`tracerPid`) +
            FfiConverterUInt.allocationSize(value.`uid`) +
            FfiConverterString.allocationSize(value.`kernelVersion`) +
            FfiConverterTypeTunnelProbe.allocationSize(value.`probe`) +
            FfiConverterString.allocationSize(value.`wtUrl`) +
            FfiConverterSequenceString.allocationSize(value.`wtOuterSpkiPinsHex`) +
            FfiConverterString.allocationSize(value.`activeTransport`) +
            FfiConverterString.allocationSize(value.`wtLastError`)
    )

    /**
     * buf is not checked here; if it has fewer than allocationSize(value) bytes left, a put throws
     * BufferOverflowException.
     */
    override fun write(value: AttestationSnapshot, buf: ByteBuffer) {
            FfiConverterString.write(value.`endpoint`, buf)
            FfiConverterString.write(value.`innerServerName`, buf)
            FfiConverterSequenceString.write(value.`spkiPinsHex`, buf)
            FfiConverterBoolean.write(value.`pinned`, buf)
            FfiConverterBoolean.write(value.`hyflariaSet`, buf)
            FfiConverterSequenceString.write(value.`dohAddresses`, buf)
            FfiConverterString.write(value.`procMapsSha256`, buf)
            FfiConverterUInt.write(value.`tracerPid`, buf)
            FfiConverterUInt.write(value.`uid`, buf)
            FfiConverterString.write(value.`kernelVersion`, buf)
            // probe is written inline between kernelVersion and wtUrl rather than as a separate
            // buffer, so read picks it up at exactly that point.
            FfiConverterTypeTunnelProbe.write(value.`probe`, buf)
            FfiConverterString.write(value.`wtUrl`, buf)
            FfiConverterSequenceString.write(value.`wtOuterSpkiPinsHex`, buf)
            FfiConverterString.write(value.`activeTransport`, buf)
            FfiConverterString.write(value.`wtLastError`, buf)
    }
}
