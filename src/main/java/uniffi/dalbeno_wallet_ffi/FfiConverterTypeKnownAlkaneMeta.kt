/*
 * Converts KnownAlkaneMeta to and from a byte buffer. block, tx, symbol, decimals, name and
 * iconUrl are read, sized and written in that single order, each by the converter for its type.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeKnownAlkaneMeta: FfiConverterRustBuffer<KnownAlkaneMeta> {
    override fun read(buf: ByteBuffer): KnownAlkaneMeta {
        return KnownAlkaneMeta(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The three string fields make the total depend on each value's text, so the size must be
     * computed per value rather than fixed.
     */
    override fun allocationSize(value: KnownAlkaneMeta) = (
            FfiConverterUInt.allocationSize(value.`block`) +
            FfiConverterULong.allocationSize(value.`tx`) +
            FfiConverterString.allocationSize(value.`symbol`) +
            FfiConverterUByte.allocationSize(value.`decimals`) +
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`iconUrl`)
    )

    /**
     * block is written as a UInt but tx as a ULong. Swapping these converters here without
     * changing read would shift every following field.
     */
    override fun write(value: KnownAlkaneMeta, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`block`, buf)
        FfiConverterULong.write(value.`tx`, buf)
        FfiConverterString.write(value.`symbol`, buf)
        FfiConverterUByte.write(value.`decimals`, buf)
        FfiConverterString.write(value.`name`, buf)
        FfiConverterString.write(value.`iconUrl`, buf)
    }
}
