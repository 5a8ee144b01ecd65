/*
 * Converts a ValueOutQuoteFfi record to and from a RustBuffer as nine fields: a kind value, six
 * strings, a sequence of fees, then a last string. read, allocationSize and write all walk the
 * fields in the same fixed order, so all three must change together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutQuoteFfi: FfiConverterRustBuffer<ValueOutQuoteFfi> {
    override fun read(buf: ByteBuffer): ValueOutQuoteFfi {
        // Values are read in wire order and passed by position, so each one lands in the
        // constructor parameter at its index; swapping two string reads would still compile but
        // would mix up the amounts.
        return ValueOutQuoteFfi(
            FfiConverterTypeValueOutKindFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeValueOutFeeFfi.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Sums each field's encoded size in write's order, so the result fits exactly what write puts
     * in the buffer.
     */
    override fun allocationSize(value: ValueOutQuoteFfi) = (
            FfiConverterTypeValueOutKindFfi.allocationSize(value.kind) +
            FfiConverterString.allocationSize(value.minFrusdOut) +
            FfiConverterString.allocationSize(value.netStableOut) +
            FfiConverterString.allocationSize(value.guaranteedOut) +
            FfiConverterString.allocationSize(value.flatFee) +
            FfiConverterString.allocationSize(value.percentageFee) +
            FfiConverterString.allocationSize(value.needed) +
            FfiConverterSequenceTypeValueOutFeeFfi.allocationSize(value.fees) +
            FfiConverterString.allocationSize(value.minFrbtcOut)
    )

    override fun write(value: ValueOutQuoteFfi, buf: ByteBuffer) {
            FfiConverterTypeValueOutKindFfi.write(value.kind, buf)
            FfiConverterString.write(value.minFrusdOut, buf)
            FfiConverterString.write(value.netStableOut, buf)
            FfiConverterString.write(value.guaranteedOut, buf)
            FfiConverterString.write(value.flatFee, buf)
            FfiConverterString.write(value.percentageFee, buf)
            FfiConverterString.write(value.needed, buf)
            // The fee sequence sits between needed and minFrbtcOut, so read must finish decoding
            // the whole sequence before it reads the final string.
            FfiConverterSequenceTypeValueOutFeeFfi.write(value.fees, buf)
            FfiConverterString.write(value.minFrbtcOut, buf)
    }
}
