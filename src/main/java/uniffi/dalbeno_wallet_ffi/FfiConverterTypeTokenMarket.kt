/*
 * Serializes TokenMarket to and from a ByteBuffer as three strings, four doubles and an image URL
 * string, each handed to the matching primitive converter. read, allocationSize and write list the
 * fields in one shared order, and that order is the whole format, since nothing in the buffer
 * marks which field a value belongs to.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTokenMarket: FfiConverterRustBuffer<TokenMarket> {
    override fun read(buf: ByteBuffer): TokenMarket {
        return TokenMarket(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Strings vary in length, so the total depends on the four string values, while the four
     * doubles add the same amount every time.
     */
    override fun allocationSize(value: TokenMarket) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.symbol) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterDouble.allocationSize(value.priceUsd) +
            FfiConverterDouble.allocationSize(value.priceChange24h) +
            FfiConverterDouble.allocationSize(value.volume1dUsd) +
            FfiConverterDouble.allocationSize(value.marketcapUsd) +
            FfiConverterString.allocationSize(value.imageUrl)
    )

    override fun write(value: TokenMarket, buf: ByteBuffer) {
            FfiConverterString.write(value.id, buf)
            FfiConverterString.write(value.symbol, buf)
            FfiConverterString.write(value.name, buf)
            FfiConverterDouble.write(value.priceUsd, buf)
            FfiConverterDouble.write(value.priceChange24h, buf)
            FfiConverterDouble.write(value.volume1dUsd, buf)
            FfiConverterDouble.write(value.marketcapUsd, buf)
            FfiConverterString.write(value.imageUrl, buf)
    }
}
