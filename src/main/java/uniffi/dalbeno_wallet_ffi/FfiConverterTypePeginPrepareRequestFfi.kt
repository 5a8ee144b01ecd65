/*
 * Converts PeginPrepareRequestFfi to and from a buffer. A nested PeginQuoteRequestFfi comes first
 * and is encoded by its own converter, followed by twelve fields, seven of them optional. The
 * read, allocationSize and write methods keep one order, so the quote's bytes are consumed before
 * recipientScript is read.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginPrepareRequestFfi: FfiConverterRustBuffer<PeginPrepareRequestFfi> {
    override fun read(buf: ByteBuffer): PeginPrepareRequestFfi {
        // Arguments are positional and follow write's sequence. The optional owner and the four
        // permit fields after it close the record, read as optional ULong, string, string and
        // ULong for permitDeadline, permitNonce, permitValue and permitNonceDeadline.
        return PeginPrepareRequestFfi(
            FfiConverterTypePeginQuoteRequestFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    /**
     * The total is the quote's own size plus each later field's size, so any change to how
     * PeginQuoteRequestFfi is encoded changes this size too, without an edit here.
     */
    override fun allocationSize(value: PeginPrepareRequestFfi) = (
            FfiConverterTypePeginQuoteRequestFfi.allocationSize(value.quote) +
            FfiConverterString.allocationSize(value.recipientScript) +
            FfiConverterOptionalString.allocationSize(value.refundAddress) +
            FfiConverterULong.allocationSize(value.expiry) +
            FfiConverterString.allocationSize(value.nonce) +
            FfiConverterUInt.allocationSize(value.convertBps) +
            FfiConverterOptionalString.allocationSize(value.btcDestination) +
            FfiConverterUShort.allocationSize(value.maxSlippageBps) +
            FfiConverterOptionalString.allocationSize(value.owner) +
            FfiConverterOptionalULong.allocationSize(value.permitDeadline) +
            FfiConverterOptionalString.allocationSize(value.permitNonce) +
            FfiConverterOptionalString.allocationSize(value.permitValue) +
            FfiConverterOptionalULong.allocationSize(value.permitNonceDeadline)
    )

    /**
     * Writes in the order read consumes. Because strings and the variable-size quote come first,
     * the offsets of expiry, convertBps and maxSlippageBps depend on the content written before
     * them.
     */
    override fun write(value: PeginPrepareRequestFfi, buf: ByteBuffer) {
        FfiConverterTypePeginQuoteRequestFfi.write(value.quote, buf)
        FfiConverterString.write(value.recipientScript, buf)
        FfiConverterOptionalString.write(value.refundAddress, buf)
        FfiConverterULong.write(value.expiry, buf)
        FfiConverterString.write(value.nonce, buf)
        FfiConverterUInt.write(value.convertBps, buf)
        FfiConverterOptionalString.write(value.btcDestination, buf)
        FfiConverterUShort.write(value.maxSlippageBps, buf)
        FfiConverterOptionalString.write(value.owner, buf)
        FfiConverterOptionalULong.write(value.permitDeadline, buf)
        FfiConverterOptionalString.write(value.permitNonce, buf)
        FfiConverterOptionalString.write(value.permitValue, buf)
        FfiConverterOptionalULong.write(value.permitNonceDeadline, buf)
    }
}
