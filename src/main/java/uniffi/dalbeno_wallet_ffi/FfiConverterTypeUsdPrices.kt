/*
 * Converts UsdPrices to and from bytes as two doubles followed by an unsigned long, in the order
 * read, allocationSize and write all share; changing one without the others misaligns every later
 * field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeUsdPrices: FfiConverterRustBuffer<UsdPrices> {
    override fun read(buf: ByteBuffer): UsdPrices {
        return UsdPrices(
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Sum of the three field sizes that write will need.
     */
    override fun allocationSize(value: UsdPrices) = (
            FfiConverterDouble.allocationSize(value.`btcUsd`) +
            FfiConverterDouble.allocationSize(value.`frbtcUsd`) +
            FfiConverterULong.allocationSize(value.`fetchedAt`)
    )

    override fun write(value: UsdPrices, buf: ByteBuffer) {
        FfiConverterDouble.write(value.`btcUsd`, buf)
        FfiConverterDouble.write(value.`frbtcUsd`, buf)
        FfiConverterULong.write(value.`fetchedAt`, buf)
    }
}
