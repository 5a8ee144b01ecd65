/*
 * Turns an alkane entry into four strings written in a fixed order, and reads it back the same
 * way. Read, size and write must keep the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeRealtimeAlkane: FfiConverterRustBuffer<RealtimeAlkane> {
    override fun read(buf: ByteBuffer): RealtimeAlkane {
        return RealtimeAlkane(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: RealtimeAlkane) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.symbol) +
            FfiConverterString.allocationSize(value.amount) +
            FfiConverterString.allocationSize(value.name)
    )

    /**
     * Amount is written as a string, like the other three fields, so no numeric range or precision
     * is enforced here.
     */
    override fun write(value: RealtimeAlkane, buf: ByteBuffer) {
            FfiConverterString.write(value.id, buf)
            FfiConverterString.write(value.symbol, buf)
            FfiConverterString.write(value.amount, buf)
            FfiConverterString.write(value.name, buf)
    }
}
