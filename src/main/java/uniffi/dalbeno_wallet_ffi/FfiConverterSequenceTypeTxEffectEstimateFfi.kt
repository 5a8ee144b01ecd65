/*
 * Encodes lists of TxEffectEstimateFfi in a byte buffer: first an Int with the number of
 * estimates, then each estimate written by FfiConverterTypeTxEffectEstimateFfi. allocationSize
 * totals the same parts.
 */
package uniffi.dalbeno_wallet_ffi

public object FfiConverterSequenceTypeTxEffectEstimateFfi: FfiConverterRustBuffer<List<TxEffectEstimateFfi>> {
    override fun read(buf: java.nio.ByteBuffer): List<TxEffectEstimateFfi> {
        // The count is read from the current buffer position, and the elements are expected to
        // follow it directly.
        val len = buf.getInt()
        return List<TxEffectEstimateFfi>(len) {
            FfiConverterTypeTxEffectEstimateFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<TxEffectEstimateFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTxEffectEstimateFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TxEffectEstimateFfi>, buf: java.nio.ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTxEffectEstimateFfi.write(it, buf)
        }
    }
}
