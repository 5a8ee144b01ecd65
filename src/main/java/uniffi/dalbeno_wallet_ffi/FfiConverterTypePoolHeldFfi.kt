/*
 * Converts a PoolHeldFfi to and from a Rust buffer as two strings, id then amount. Both are
 * strings, so read would accept them swapped without error; its order must follow write's.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolHeldFfi: FfiConverterRustBuffer<PoolHeldFfi> {
    override fun read(buf: ByteBuffer): PoolHeldFfi {
        return PoolHeldFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PoolHeldFfi): ULong
            = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`amount`)
    )

    override fun write(value: PoolHeldFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`amount`, buf)
    }
}
