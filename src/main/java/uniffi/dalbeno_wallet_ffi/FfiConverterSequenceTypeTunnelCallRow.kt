/*
 * Maps List<TunnelCallRow> to a length-prefixed byte layout. write puts the Int count first and
 * then each row through FfiConverterTypeTunnelCallRow, and read reverses that in the same order.
 */
package uniffi.dalbeno_wallet_ffi

public object FfiConverterSequenceTypeTunnelCallRow: FfiConverterRustBuffer<List<TunnelCallRow>> {
    override fun read(buf: java.nio.ByteBuffer): List<TunnelCallRow> {
        val len = buf.getInt()
        return List<TunnelCallRow>(len) {
            FfiConverterTypeTunnelCallRow.read(buf)
        }
    }

    override fun allocationSize(value: List<TunnelCallRow>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTunnelCallRow.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TunnelCallRow>, buf: java.nio.ByteBuffer) {
        // The count must come before any row, because read takes the first Int as the number of
        // rows that follow.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTunnelCallRow.write(it, buf)
        }
    }
}
