/*
 * Serializes TokenName as three strings followed by an optional unsigned decimals count, reading
 * and writing them in the same fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTokenName: FfiConverterRustBuffer<TokenName> {
    override fun read(buf: ByteBuffer): TokenName {
        return TokenName(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalUInt.read(buf),
        )
    }

    override fun allocationSize(value: TokenName) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterString.allocationSize(value.symbol) +
            FfiConverterOptionalUInt.allocationSize(value.decimals)
    )

    /**
     * Writes in the order read expects; decimals goes through the optional converter, so a missing
     * value can come back as null.
     */
    override fun write(value: TokenName, buf: ByteBuffer) {
            FfiConverterString.write(value.id, buf)
            FfiConverterString.write(value.name, buf)
            FfiConverterString.write(value.symbol, buf)
            FfiConverterOptionalUInt.write(value.decimals, buf)
    }
}
