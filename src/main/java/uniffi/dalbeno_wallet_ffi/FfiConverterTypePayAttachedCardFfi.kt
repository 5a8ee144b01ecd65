/*
 * Converts a PayAttachedCardFfi to and from a ByteBuffer as six fields laid end to end: three
 * strings, two unsigned ints for expiry month and year, and the default flag. read, allocationSize
 * and write all walk the fields in that one order, and allocationSize must count every field that
 * write emits.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayAttachedCardFfi: FfiConverterRustBuffer<PayAttachedCardFfi> {
    override fun read(buf: ByteBuffer): PayAttachedCardFfi {
        // The two UInt reads fill expMonth then expYear by position alone, so swapping them would
        // swap the values without any error.
        return PayAttachedCardFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PayAttachedCardFfi) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`brand`) +
            FfiConverterString.allocationSize(value.`last4`) +
            FfiConverterUInt.allocationSize(value.`expMonth`) +
            FfiConverterUInt.allocationSize(value.`expYear`) +
            FfiConverterBoolean.allocationSize(value.`isDefault`)
    )

    override fun write(value: PayAttachedCardFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterString.write(value.`brand`, buf)
            FfiConverterString.write(value.`last4`, buf)
            FfiConverterUInt.write(value.`expMonth`, buf)
            FfiConverterUInt.write(value.`expYear`, buf)
            FfiConverterBoolean.write(value.`isDefault`, buf)
    }
}
