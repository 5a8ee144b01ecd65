/*
 * Serializes a prepared transaction result: transaction hex, txid and PSBT hex, then input count,
 * fee, change and virtual size, then sent and received token and amount strings. read rebuilds the
 * object in the order write emits the fields. allocationSize sums the same fields, so a buffer
 * sized from it fits exactly what write puts in.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPreparationFfi: FfiConverterRustBuffer<TundraPreparationFfi> {
    override fun read(buf: ByteBuffer): TundraPreparationFfi {
        return TundraPreparationFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The numeric part adds a fixed 4 + 8 + 8 + 8 = 28 bytes, because numInputs is a UInt and the
     * next three are ULongs; the rest depends on the string lengths.
     */
    override fun allocationSize(value: TundraPreparationFfi) = (
            FfiConverterString.allocationSize(value.`txHex`) +
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterULong.allocationSize(value.`vsizeVb`) +
            FfiConverterString.allocationSize(value.`sentToken`) +
            FfiConverterString.allocationSize(value.`sentAmount`) +
            FfiConverterString.allocationSize(value.`receivedToken`) +
            FfiConverterString.allocationSize(value.`receivedAmount`)
    )

    override fun write(value: TundraPreparationFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`txHex`, buf)
            FfiConverterString.write(value.`txid`, buf)
            FfiConverterString.write(value.`psbtHex`, buf)
            // Widths must match read: writing numInputs with the ULong converter would shift every
            // later field by four bytes.
            FfiConverterUInt.write(value.`numInputs`, buf)
            FfiConverterULong.write(value.`feeSats`, buf)
            FfiConverterULong.write(value.`changeSats`, buf)
            FfiConverterULong.write(value.`vsizeVb`, buf)
            FfiConverterString.write(value.`sentToken`, buf)
            FfiConverterString.write(value.`sentAmount`, buf)
            FfiConverterString.write(value.`receivedToken`, buf)
            FfiConverterString.write(value.`receivedAmount`, buf)
    }
}
