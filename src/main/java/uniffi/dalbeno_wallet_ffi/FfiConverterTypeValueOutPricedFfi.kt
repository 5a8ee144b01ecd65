/*
 * Encodes a ValueOutPricedFfi as three strings in the order slice, outWei, outMinWei, and decodes
 * them in that same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeValueOutPricedFfi: FfiConverterRustBuffer<ValueOutPricedFfi> {
    override fun read(buf: ByteBuffer): ValueOutPricedFfi {
        // All three arguments use the same string converter, so a swapped order would still read
        // without error but would put the values in the wrong fields.
        return ValueOutPricedFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ValueOutPricedFfi) = (
            FfiConverterString.allocationSize(value.`slice`) +
            FfiConverterString.allocationSize(value.`outWei`) +
            FfiConverterString.allocationSize(value.`outMinWei`)
    )

    override fun write(value: ValueOutPricedFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`slice`, buf)
            FfiConverterString.write(value.`outWei`, buf)
            FfiConverterString.write(value.`outMinWei`, buf)
    }
}
