/*
 * Converts a curated entry between its Kotlin form and the buffer layout shared with native code.
 * read, allocationSize and write all handle id, symbol, displayName and the unsigned int sortOrder
 * in that fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeCuratedAlkaneFfi: FfiConverterRustBuffer<CuratedAlkaneFfi> {
    override fun read(buf: ByteBuffer): CuratedAlkaneFfi {
        return CuratedAlkaneFfi(
            id = FfiConverterString.read(buf),
            symbol = FfiConverterString.read(buf),
            displayName = FfiConverterString.read(buf),
            sortOrder = FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: CuratedAlkaneFfi) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.symbol) +
            FfiConverterString.allocationSize(value.displayName) +
            FfiConverterUInt.allocationSize(value.sortOrder)
    )

    /**
     * The write order must mirror read exactly, or the other side decodes values into the wrong
     * fields.
     */
    override fun write(value: CuratedAlkaneFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.id, buf)
            FfiConverterString.write(value.symbol, buf)
            FfiConverterString.write(value.displayName, buf)
            FfiConverterUInt.write(value.sortOrder, buf)
    }
}
