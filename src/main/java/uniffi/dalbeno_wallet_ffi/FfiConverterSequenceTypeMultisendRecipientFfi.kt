/*
 * Carries lists of MultisendRecipientFfi through a buffer: a 4-byte recipient count comes first,
 * followed by each recipient encoded in list order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMultisendRecipientFfi : FfiConverterRustBuffer<List<MultisendRecipientFfi>> {
    override fun read(buf: ByteBuffer): List<MultisendRecipientFfi> {
        val len = buf.getInt()
        return List<MultisendRecipientFfi>(len) {
            FfiConverterTypeMultisendRecipientFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<MultisendRecipientFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMultisendRecipientFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MultisendRecipientFfi>, buf: ByteBuffer) {
        // The count is written before any recipient because read takes it first to size the list,
        // so writing it later would misalign every element.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMultisendRecipientFfi.write(it, buf)
        }
    }
}
