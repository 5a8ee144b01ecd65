/*
 * Serializes InputBalanceRow records to and from a byte buffer. Each field is handed to its own
 * converter in one fixed order: txid, vout, sats, then alkanes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeInputBalanceRow: FfiConverterRustBuffer<InputBalanceRow> {
    override fun read(buf: ByteBuffer): InputBalanceRow {
        return InputBalanceRow(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeAlkaneBalance.read(buf),
        )
    }

    /**
     * The size is the sum of each field's size, so a buffer allocated from it fits exactly what
     * write emits.
     */
    override fun allocationSize(value: InputBalanceRow) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterUInt.allocationSize(value.`vout`) +
            FfiConverterULong.allocationSize(value.`sats`) +
            FfiConverterSequenceTypeAlkaneBalance.allocationSize(value.`alkanes`)
    )

    /**
     * The field order here must match read, because the buffer carries no field names or tags.
     */
    override fun write(value: InputBalanceRow, buf: ByteBuffer) {
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterUInt.write(value.`vout`, buf)
        FfiConverterULong.write(value.`sats`, buf)
        FfiConverterSequenceTypeAlkaneBalance.write(value.`alkanes`, buf)
    }
}
