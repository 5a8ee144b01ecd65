/*
 * Converts a List<TxOutput> to and from a RustBuffer layout: a 4-byte count, then each element
 * encoded by FfiConverterTypeTxOutput in list order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTxOutput: FfiConverterRustBuffer<List<TxOutput>> {
    override fun read(buf: ByteBuffer): List<TxOutput> {
        val len = buf.getInt()
        return List<TxOutput>(len) {
            FfiConverterTypeTxOutput.read(buf)
        }
    }

    override fun allocationSize(value: List<TxOutput>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTxOutput.allocationSize(it) }.sum()
        // Example: elements of 10, 12 and 8 bytes need 4 + 30 = 34 bytes.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TxOutput>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTxOutput.write(it, buf)
        }
    }
}
