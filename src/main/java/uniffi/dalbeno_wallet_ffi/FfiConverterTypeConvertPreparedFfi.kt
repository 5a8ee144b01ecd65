/*
 * Serializes a prepared conversion record to and from a flat byte buffer that crosses the native
 * boundary, one field at a time. read, write and allocationSize walk the same fourteen fields in
 * the same order. A change to any one of the three must be mirrored in the other two, or every
 * later field will be decoded from the wrong offset.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertPreparedFfi: FfiConverterRustBuffer<ConvertPreparedFfi> {
    override fun read(buf: ByteBuffer): ConvertPreparedFfi {
        // Arguments are positional, so their order has to match both the constructor's parameter
        // order and the order that write emits. If two adjacent String or ULong fields were
        // swapped here, decoding would still succeed, but the values would land in the wrong
        // properties.
        return ConvertPreparedFfi(
            FfiConverterTypeConvertCallFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Sums each field's encoded size so the buffer can be sized before write runs. The fixed-width
     * part is two UInt fields at 4 bytes and four ULong fields at 8 bytes, 40 bytes in all. The
     * strings and the nested call add their own variable sizes on top.
     */
    override fun allocationSize(value: ConvertPreparedFfi) = (
            FfiConverterTypeConvertCallFfi.allocationSize(value.`call`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterString.allocationSize(value.`signedMinRaw`) +
            FfiConverterString.allocationSize(value.`tx1Hex`) +
            FfiConverterString.allocationSize(value.`tx1Txid`) +
            FfiConverterULong.allocationSize(value.`feeSatsTx1`) +
            FfiConverterString.allocationSize(value.`tx2Hex`) +
            FfiConverterString.allocationSize(value.`tx2Txid`) +
            FfiConverterULong.allocationSize(value.`feeSatsTx2`) +
            FfiConverterUInt.allocationSize(value.`steps`) +
            FfiConverterString.allocationSize(value.`unsignedTxid`)
    )

    override fun write(value: ConvertPreparedFfi, buf: ByteBuffer) {
            FfiConverterTypeConvertCallFfi.write(value.`call`, buf)
            FfiConverterString.write(value.`psbtHex`, buf)
            FfiConverterUInt.write(value.`numInputs`, buf)
            FfiConverterULong.write(value.`feeSats`, buf)
            FfiConverterULong.write(value.`changeSats`, buf)
            FfiConverterString.write(value.`signedMinRaw`, buf)
            FfiConverterString.write(value.`tx1Hex`, buf)
            FfiConverterString.write(value.`tx1Txid`, buf)
            FfiConverterULong.write(value.`feeSatsTx1`, buf)
            FfiConverterString.write(value.`tx2Hex`, buf)
            FfiConverterString.write(value.`tx2Txid`, buf)
            FfiConverterULong.write(value.`feeSatsTx2`, buf)
            FfiConverterUInt.write(value.`steps`, buf)
            FfiConverterString.write(value.`unsignedTxid`, buf)
    }
}
