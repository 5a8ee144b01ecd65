/*
 * Moves a CancelQuote across the FFI boundary as bytes in a ByteBuffer by handing each of its ten
 * fields, in turn, to the converter for that field's type. read rebuilds the record from the
 * buffer, allocationSize adds up the sizes the field converters report, and write emits the
 * fields. All three walk the fields in one fixed order, and that order is the whole layout, since
 * no tags or field names are written.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeCancelQuote: FfiConverterRustBuffer<CancelQuote> {
    override fun read(buf: ByteBuffer): CancelQuote {
        // The named arguments do not set the read order. The order of the lines below does,
        // because each read takes bytes from the buffer's current position.
        return CancelQuote(
            originalTxid = FfiConverterString.read(buf),
            originalFeeSats = FfiConverterULong.read(buf),
            newFeeSats = FfiConverterULong.read(buf),
            originalVsize = FfiConverterUInt.read(buf),
            newVsizeEstimate = FfiConverterUInt.read(buf),
            selfBtcSats = FfiConverterULong.read(buf),
            preservedAlkanes = FfiConverterBoolean.read(buf),
            psbtHex = FfiConverterString.read(buf),
            refundAddress = FfiConverterString.read(buf),
            unsignedTxid = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: CancelQuote) = (
            FfiConverterString.allocationSize(value.originalTxid) +
            FfiConverterULong.allocationSize(value.originalFeeSats) +
            FfiConverterULong.allocationSize(value.newFeeSats) +
            FfiConverterUInt.allocationSize(value.originalVsize) +
            FfiConverterUInt.allocationSize(value.newVsizeEstimate) +
            FfiConverterULong.allocationSize(value.selfBtcSats) +
            FfiConverterBoolean.allocationSize(value.preservedAlkanes) +
            FfiConverterString.allocationSize(value.psbtHex) +
            FfiConverterString.allocationSize(value.refundAddress) +
            FfiConverterString.allocationSize(value.unsignedTxid)
    )

    override fun write(value: CancelQuote, buf: ByteBuffer) {
        FfiConverterString.write(value.originalTxid, buf)
        FfiConverterULong.write(value.originalFeeSats, buf)
        FfiConverterULong.write(value.newFeeSats, buf)
        FfiConverterUInt.write(value.originalVsize, buf)
        FfiConverterUInt.write(value.newVsizeEstimate, buf)
        FfiConverterULong.write(value.selfBtcSats, buf)
        FfiConverterBoolean.write(value.preservedAlkanes, buf)
        FfiConverterString.write(value.psbtHex, buf)
        FfiConverterString.write(value.refundAddress, buf)
        FfiConverterString.write(value.unsignedTxid, buf)
    }
}
