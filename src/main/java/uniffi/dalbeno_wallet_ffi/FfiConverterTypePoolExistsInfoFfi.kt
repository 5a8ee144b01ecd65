/*
 * Encodes a PoolExistsInfoFfi as a Boolean followed by the poolId string. read, allocationSize and
 * write keep that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolExistsInfoFfi: FfiConverterRustBuffer<PoolExistsInfoFfi> {
    override fun read(buf: ByteBuffer): PoolExistsInfoFfi {
        return PoolExistsInfoFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PoolExistsInfoFfi): ULong
            = (
            FfiConverterBoolean.allocationSize(value.`poolExists`) +
            FfiConverterString.allocationSize(value.`poolId`)
    )

    override fun write(value: PoolExistsInfoFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.`poolExists`, buf)
        // poolId is written even when poolExists is false, because the layout has no conditional
        // fields.
        FfiConverterString.write(value.`poolId`, buf)
    }
}
