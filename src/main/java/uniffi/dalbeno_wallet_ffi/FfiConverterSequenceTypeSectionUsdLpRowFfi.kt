/*
 * Encodes lists of SectionUsdLpRowFfi as an Int count followed by the rows back to back, with
 * FfiConverterTypeSectionUsdLpRowFfi handling each row.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeSectionUsdLpRowFfi : FfiConverterRustBuffer<List<SectionUsdLpRowFfi>> {
    override fun read(buf: ByteBuffer): List<SectionUsdLpRowFfi> {
        val len = buf.getInt()
        return List<SectionUsdLpRowFfi>(len) {
            FfiConverterTypeSectionUsdLpRowFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<SectionUsdLpRowFfi>): ULong {
        val sizeForLength = 4UL
        // For example, three rows of 12 bytes each give 4 + 36 = 40 bytes, and an empty list still
        // needs the 4 count bytes.
        val sizeForItems = value.map { FfiConverterTypeSectionUsdLpRowFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SectionUsdLpRowFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSectionUsdLpRowFfi.write(it, buf)
        }
    }
}
