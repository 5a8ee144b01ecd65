/*
 * Serializes FfiAssetStatus as one 4-byte integer, ordinal + 1. For example, the third constant is
 * written as 3 and read back as values()[2], while a 0 on the wire is rejected.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFfiAssetStatus: FfiConverterRustBuffer<FfiAssetStatus> {
    override fun read(buf: ByteBuffer): FfiAssetStatus = try {
        FfiAssetStatus.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: FfiAssetStatus) = 4UL

    override fun write(value: FfiAssetStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
