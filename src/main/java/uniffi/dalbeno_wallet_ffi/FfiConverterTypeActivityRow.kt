/*
 * Converts an ActivityRow to and from a byte buffer by passing txid, block, timestamp and
 * btcDelta, in that order, to their own converters.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityRow: FfiConverterRustBuffer<ActivityRow> {
    override fun read(buf: ByteBuffer): ActivityRow {
        return ActivityRow(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterLong.read(buf),
        )
    }

    override fun allocationSize(value: ActivityRow) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterULong.allocationSize(value.`block`) +
            FfiConverterULong.allocationSize(value.`timestamp`) +
            FfiConverterLong.allocationSize(value.`btcDelta`)
    )

    override fun write(value: ActivityRow, buf: ByteBuffer) {
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterULong.write(value.`block`, buf)
        FfiConverterULong.write(value.`timestamp`, buf)
        // btcDelta goes through the signed Long converter while block and timestamp use ULong, so
        // only btcDelta may hold a negative value.
        FfiConverterLong.write(value.`btcDelta`, buf)
    }
}
