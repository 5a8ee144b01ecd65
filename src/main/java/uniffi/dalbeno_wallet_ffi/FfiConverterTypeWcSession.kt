/*
 * Serializes WcSession records to and from the byte buffer that UniFFI passes across the Rust
 * boundary, as nine fields: seven strings, a list of strings and an unsigned 64-bit number. read
 * rebuilds a record by decoding the fields in a fixed order, write encodes them in that same
 * order, and allocationSize lets the caller size the buffer before write is called.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcSession: FfiConverterRustBuffer<WcSession> {
    override fun read(buf: ByteBuffer): WcSession {
        // Arguments are positional, so the n-th value decoded fills the n-th constructor
        // parameter; reordering either this list or the writes silently swaps fields.
        return WcSession(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Sum of each field's encoded size, so it must count exactly the same fields that write emits.
     */
    override fun allocationSize(value: WcSession): ULong = (
            FfiConverterString.allocationSize(value.`topic`) +
            FfiConverterString.allocationSize(value.`origin`) +
            FfiConverterString.allocationSize(value.`relayUrl`) +
            FfiConverterString.allocationSize(value.`mobilePriv`) +
            FfiConverterString.allocationSize(value.`mobilePub`) +
            FfiConverterString.allocationSize(value.`webappPub`) +
            FfiConverterString.allocationSize(value.`symKey`) +
            FfiConverterSequenceString.allocationSize(value.`permissions`) +
            FfiConverterULong.allocationSize(value.`createdAt`)
    )

    override fun write(value: WcSession, buf: ByteBuffer) {
        FfiConverterString.write(value.`topic`, buf)
        FfiConverterString.write(value.`origin`, buf)
        FfiConverterString.write(value.`relayUrl`, buf)
        FfiConverterString.write(value.`mobilePriv`, buf)
        FfiConverterString.write(value.`mobilePub`, buf)
        FfiConverterString.write(value.`webappPub`, buf)
        FfiConverterString.write(value.`symKey`, buf)
        FfiConverterSequenceString.write(value.`permissions`, buf)
        FfiConverterULong.write(value.`createdAt`, buf)
    }
}
