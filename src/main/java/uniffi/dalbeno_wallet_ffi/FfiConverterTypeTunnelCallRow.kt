/*
 * Serializes one TunnelCallRow, which holds a timestamp, two strings and four unsigned counters;
 * read, allocationSize and write must keep one field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTunnelCallRow: FfiConverterRustBuffer<TunnelCallRow> {
    override fun read(buf: ByteBuffer): TunnelCallRow {
        // Reads follow the write order; the four UInt fields look alike in the buffer, so swapping
        // two of them would mislabel values, such as latency read as a byte count, without any
        // error.
        return TunnelCallRow(
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * Only path and kind vary in size; the other five fields add the same amount for every row.
     */
    override fun allocationSize(value: TunnelCallRow) = (
            FfiConverterULong.allocationSize(value.`tsUnixMs`) +
            FfiConverterString.allocationSize(value.`path`) +
            FfiConverterString.allocationSize(value.`kind`) +
            FfiConverterUInt.allocationSize(value.`grpcStatus`) +
            FfiConverterUInt.allocationSize(value.`latencyMs`) +
            FfiConverterUInt.allocationSize(value.`reqBytes`) +
            FfiConverterUInt.allocationSize(value.`respBytes`)
    )

    override fun write(value: TunnelCallRow, buf: ByteBuffer) {
        FfiConverterULong.write(value.`tsUnixMs`, buf)
        FfiConverterString.write(value.`path`, buf)
        FfiConverterString.write(value.`kind`, buf)
        FfiConverterUInt.write(value.`grpcStatus`, buf)
        FfiConverterUInt.write(value.`latencyMs`, buf)
        FfiConverterUInt.write(value.`reqBytes`, buf)
        FfiConverterUInt.write(value.`respBytes`, buf)
    }
}
