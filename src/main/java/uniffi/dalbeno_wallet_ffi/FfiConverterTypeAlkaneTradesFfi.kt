/*
 * Converts an AlkaneTradesFfi made of a list of trades, a price history, a cursor string and an
 * EspoMetaFfi record, each handled by its own converter. read, allocationSize and write walk the
 * same four fields in the same order, which is what lets read find where each field starts.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneTradesFfi: FfiConverterRustBuffer<AlkaneTradesFfi> {
    override fun read(buf: ByteBuffer): AlkaneTradesFfi {
        return AlkaneTradesFfi(
            FfiConverterSequenceTypeTradeFfi.read(buf),
            FfiConverterSequenceTypePricePointFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeEspoMetaFfi.read(buf),
        )
    }

    /**
     * Sequence and record sizes come from their own converters, so this sum grows with the number
     * of trades and price points.
     */
    override fun allocationSize(value: AlkaneTradesFfi): ULong = (
            FfiConverterSequenceTypeTradeFfi.allocationSize(value.`trades`) +
            FfiConverterSequenceTypePricePointFfi.allocationSize(value.`priceHistory`) +
            FfiConverterString.allocationSize(value.`nextCursor`) +
            FfiConverterTypeEspoMetaFfi.allocationSize(value.`espo`)
    )

    override fun write(value: AlkaneTradesFfi, buf: ByteBuffer) {
            FfiConverterSequenceTypeTradeFfi.write(value.`trades`, buf)
            FfiConverterSequenceTypePricePointFfi.write(value.`priceHistory`, buf)
            FfiConverterString.write(value.`nextCursor`, buf)
            FfiConverterTypeEspoMetaFfi.write(value.`espo`, buf)
    }
}
