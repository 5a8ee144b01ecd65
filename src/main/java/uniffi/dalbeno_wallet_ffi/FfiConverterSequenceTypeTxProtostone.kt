/*
 * Serializes List<TxProtostone> through FfiConverterTypeTxProtostone, with write and read
 * mirroring each other so the count written first tells read how many elements follow.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTxProtostone: FfiConverterRustBuffer<List<TxProtostone>> {
    override fun read(buf: ByteBuffer): List<TxProtostone> {
        // The leading count fixes how many elements are read, and each element read advances buf
        // past that element.
        val len = buf.getInt()
        return List<TxProtostone>(len) {
            FfiConverterTypeTxProtostone.read(buf)
        }
    }

    override fun allocationSize(value: List<TxProtostone>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTxProtostone.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TxProtostone>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTxProtostone.write(it, buf)
        }
    }
}
