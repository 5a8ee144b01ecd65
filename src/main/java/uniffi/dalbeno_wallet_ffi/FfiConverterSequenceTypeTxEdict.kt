/*
 * Reads and writes lists of TxEdict as an Int count followed by each edict, delegating per-item
 * bytes to FfiConverterTypeTxEdict.
 */
package uniffi.dalbeno_wallet_ffi

public object FfiConverterSequenceTypeTxEdict: FfiConverterRustBuffer<List<TxEdict>> {
    override fun read(buf: java.nio.ByteBuffer): List<TxEdict> {
        val len = buf.getInt()
        return List<TxEdict>(len) {
            FfiConverterTypeTxEdict.read(buf)
        }
    }

    override fun allocationSize(value: List<TxEdict>): ULong {
        val sizeForLength = 4UL
        // The per-item sizes are summed, so the result is exact only if each item's size matches
        // what its write emits.
        val sizeForItems = value.map { FfiConverterTypeTxEdict.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TxEdict>, buf: java.nio.ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTxEdict.write(it, buf)
        }
    }
}
