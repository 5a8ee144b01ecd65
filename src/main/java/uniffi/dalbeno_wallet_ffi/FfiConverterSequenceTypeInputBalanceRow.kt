/*
 * Encodes a list of InputBalanceRow as a 4-byte element count followed by each row's own encoding,
 * and decodes that layout back in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeInputBalanceRow : FfiConverterRustBuffer<List<InputBalanceRow>> {
    override fun read(buf: ByteBuffer): List<InputBalanceRow> {
        val len = buf.getInt()
        // Rows are decoded in index order, and each read moves the buffer position past the row
        // before it.
        return List<InputBalanceRow>(len) {
            FfiConverterTypeInputBalanceRow.read(buf)
        }
    }

    override fun allocationSize(value: List<InputBalanceRow>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeInputBalanceRow.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<InputBalanceRow>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeInputBalanceRow.write(it, buf)
        }
    }
}
