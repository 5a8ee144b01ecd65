/*
 * Converts lists of SectionUsdPlainRowFfi to and from a buffer as a 4-byte count prefix followed
 * by each row, using FfiConverterTypeSectionUsdPlainRowFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeSectionUsdPlainRowFfi : FfiConverterRustBuffer<List<SectionUsdPlainRowFfi>> {
    override fun read(buf: ByteBuffer): List<SectionUsdPlainRowFfi> {
        // The count must be read before any row, because it sets how many times the row reader
        // takes bytes from buf.
        val len = buf.getInt()
        return List<SectionUsdPlainRowFfi>(len) {
            FfiConverterTypeSectionUsdPlainRowFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<SectionUsdPlainRowFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeSectionUsdPlainRowFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SectionUsdPlainRowFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSectionUsdPlainRowFfi.write(it, buf)
        }
    }
}
