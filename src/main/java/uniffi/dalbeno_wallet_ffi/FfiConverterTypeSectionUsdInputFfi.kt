/*
 * Converts SectionUsdInputFfi to and from RustBuffer bytes as three consecutive sequences: plain
 * rows, LP rows, then the failClosed strings.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeSectionUsdInputFfi: FfiConverterRustBuffer<SectionUsdInputFfi> {
    override fun read(buf: ByteBuffer): SectionUsdInputFfi {
        // Each sequence is decoded by its own converter. An empty list still occupies its count
        // field, and the next sequence starts right after it, so the three reads must stay in this
        // order.
        return SectionUsdInputFfi(
            plain = FfiConverterSequenceTypeSectionUsdPlainRowFfi.read(buf),
            lps = FfiConverterSequenceTypeSectionUsdLpRowFfi.read(buf),
            failClosed = FfiConverterSequenceString.read(buf),
            )
    }

    override fun allocationSize(value: SectionUsdInputFfi) = (
            FfiConverterSequenceTypeSectionUsdPlainRowFfi.allocationSize(value.plain) +
            FfiConverterSequenceTypeSectionUsdLpRowFfi.allocationSize(value.lps) +
            FfiConverterSequenceString.allocationSize(value.failClosed)
    )

    override fun write(value: SectionUsdInputFfi, buf: ByteBuffer) {
        FfiConverterSequenceTypeSectionUsdPlainRowFfi.write(value.plain, buf)
        FfiConverterSequenceTypeSectionUsdLpRowFfi.write(value.lps, buf)
        FfiConverterSequenceString.write(value.failClosed, buf)
    }
}
