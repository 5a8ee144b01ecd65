/*
 * Packs a List<MultisendWarningFfi> into a buffer as a count followed by each warning's bytes, and
 * unpacks it in the same order; allocationSize adds up the same pieces that write emits.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMultisendWarningFfi : FfiConverterRustBuffer<List<MultisendWarningFfi>> {
    override fun read(buf: ByteBuffer): List<MultisendWarningFfi> {
        val len = buf.getInt()
        return List<MultisendWarningFfi>(len) {
            FfiConverterTypeMultisendWarningFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<MultisendWarningFfi>): ULong {
        val sizeForLength = 4UL
        // Each warning's size comes from the element converter, and these sizes are added together
        // as ULong.
        val sizeForItems = value.map { FfiConverterTypeMultisendWarningFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MultisendWarningFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMultisendWarningFfi.write(it, buf)
        }
    }
}
