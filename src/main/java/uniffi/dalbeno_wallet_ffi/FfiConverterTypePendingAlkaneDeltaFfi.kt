/*
 * Moves a pair of strings, an id and then a delta, across the Rust boundary. read, allocationSize
 * and write all keep id first, and the Rust side must use the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePendingAlkaneDeltaFfi : FfiConverterRustBuffer<PendingAlkaneDeltaFfi> {
    override fun read(buf: ByteBuffer): PendingAlkaneDeltaFfi {
        return PendingAlkaneDeltaFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PendingAlkaneDeltaFfi) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.delta)
    )

    override fun write(value: PendingAlkaneDeltaFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.delta, buf)
    }
}
