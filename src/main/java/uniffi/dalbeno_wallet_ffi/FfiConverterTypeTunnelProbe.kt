/*
 * Turns TunnelProbe values into and out of the byte layout of a RustBuffer. read, allocationSize
 * and write all walk the same seven fields in the same order, and that order must match the Rust
 * side.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTunnelProbe: FfiConverterRustBuffer<TunnelProbe> {
    override fun read(buf: ByteBuffer): TunnelProbe {
        // The arguments are positional, so swapping two string reads would silently put the host
        // into endpoint, or the reverse, without any error.
        return TunnelProbe(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The size is the sum of the field encodings, so a buffer sized from it has room for
     * everything write emits.
     */
    override fun allocationSize(value: TunnelProbe) = (
            FfiConverterString.allocationSize(value.endpoint) +
            FfiConverterString.allocationSize(value.host) +
            FfiConverterUShort.allocationSize(value.port) +
            FfiConverterString.allocationSize(value.pinShort) +
            FfiConverterBoolean.allocationSize(value.reachable) +
            FfiConverterUInt.allocationSize(value.latencyMs) +
            FfiConverterOptionalString.allocationSize(value.error)
    )

    override fun write(value: TunnelProbe, buf: ByteBuffer) {
            FfiConverterString.write(value.endpoint, buf)
            FfiConverterString.write(value.host, buf)
            FfiConverterUShort.write(value.port, buf)
            FfiConverterString.write(value.pinShort, buf)
            FfiConverterBoolean.write(value.reachable, buf)
            FfiConverterUInt.write(value.latencyMs, buf)
            FfiConverterOptionalString.write(value.error, buf)
    }
}
