/*
 * Serializes a ValueOutFeeFfi as id, amount and decimals, in that order, through the string and
 * unsigned-int converters, and all three methods must agree on that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeValueOutFeeFfi: FfiConverterRustBuffer<ValueOutFeeFfi> {
    override fun read(buf: ByteBuffer): ValueOutFeeFfi {
        return ValueOutFeeFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The total is the sum of each field's own size, so it grows with the contents of the id and
     * amount strings.
     */
    override fun allocationSize(value: ValueOutFeeFfi) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`amount`) +
            FfiConverterUInt.allocationSize(value.`decimals`)
    )

    override fun write(value: ValueOutFeeFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterString.write(value.`amount`, buf)
            FfiConverterUInt.write(value.`decimals`, buf)
    }
}
