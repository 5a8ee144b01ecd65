/*
 * Converts an OrdinalsTxQuote to and from a byte buffer by passing each of its four fields to the
 * converter for that field's type. read, allocationSize and write must all walk unsignedTxid,
 * psbtHex, feeSats and inscriptionsProtected in the same order, or later fields would be read from
 * the wrong bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeOrdinalsTxQuote: FfiConverterRustBuffer<OrdinalsTxQuote> {
    /**
     * The values are passed to the constructor by position, so the read order must match the
     * constructor's parameter order.
     */
    override fun read(buf: ByteBuffer): OrdinalsTxQuote {
        return OrdinalsTxQuote(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: OrdinalsTxQuote) = (
            FfiConverterString.allocationSize(value.unsignedTxid) +
            FfiConverterString.allocationSize(value.psbtHex) +
            FfiConverterULong.allocationSize(value.feeSats) +
            FfiConverterUInt.allocationSize(value.inscriptionsProtected)
    )

    override fun write(value: OrdinalsTxQuote, buf: ByteBuffer) {
        FfiConverterString.write(value.unsignedTxid, buf)
        FfiConverterString.write(value.psbtHex, buf)
        FfiConverterULong.write(value.feeSats, buf)
        FfiConverterUInt.write(value.inscriptionsProtected, buf)
    }
}
