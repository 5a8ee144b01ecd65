/*
 * Converts a ValueOutPreparedFfi to and from a byte buffer field by field: the txid and txHex
 * strings, the feeSats and preparedUnix unsigned longs, the label text, an optional cancelTxid,
 * the float rbfFloorSatPerVb and the recovered flag. All three methods walk the fields in this one
 * order, which keeps reads aligned with writes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeValueOutPreparedFfi: FfiConverterRustBuffer<ValueOutPreparedFfi> {
    override fun read(buf: ByteBuffer): ValueOutPreparedFfi {
        return ValueOutPreparedFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterFloat.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Each term is sized by the converter write uses for that field, so the total changes with the
     * contents of the two strings, the label and the optional cancelTxid.
     */
    override fun allocationSize(value: ValueOutPreparedFfi) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterString.allocationSize(value.`txHex`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`preparedUnix`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`label`) +
            FfiConverterOptionalString.allocationSize(value.`cancelTxid`) +
            FfiConverterFloat.allocationSize(value.`rbfFloorSatPerVb`) +
            FfiConverterBoolean.allocationSize(value.`recovered`)
    )

    override fun write(value: ValueOutPreparedFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`txid`, buf)
            FfiConverterString.write(value.`txHex`, buf)
            FfiConverterULong.write(value.`feeSats`, buf)
            FfiConverterULong.write(value.`preparedUnix`, buf)
            FfiConverterTypeUiTextFfi.write(value.`label`, buf)
            FfiConverterOptionalString.write(value.`cancelTxid`, buf)
            FfiConverterFloat.write(value.`rbfFloorSatPerVb`, buf)
            FfiConverterBoolean.write(value.`recovered`, buf)
    }
}
