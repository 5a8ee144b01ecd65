/*
 * Serializes and deserializes a List<PoolInfo> as an Int element count followed by the elements
 * back to back, with FfiConverterTypePoolInfo handling each element.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypePoolInfo : FfiConverterRustBuffer<List<PoolInfo>> {
    override fun read(buf: ByteBuffer): List<PoolInfo> {
        val len = buf.getInt()
        return List<PoolInfo>(len) {
            FfiConverterTypePoolInfo.read(buf)
        }
    }

    override fun allocationSize(value: List<PoolInfo>): ULong {
        // Two elements of 12 and 8 bytes give 4 + 20 = 24; an empty list needs only the 4.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePoolInfo.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PoolInfo>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePoolInfo.write(it, buf)
        }
    }
}
