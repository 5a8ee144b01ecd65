/*
 * Moves a sixteen-field AlkaneInfoFfi record between its Kotlin object and the flat buffer used
 * across the Rust boundary. read builds the object by position, so each converter call there must
 * line up with the constructor's parameter order. allocationSize and write refer to fields by
 * name, and all three must keep the same sequence of types. The nested pool list and the espo
 * metadata are handled by their own converters and come last.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneInfoFfi: FfiConverterRustBuffer<AlkaneInfoFfi> {
    /**
     * Reading consumes bytes forward from the buffer's current position, so getting out of step
     * with the writer misreads every later field. For example, reading decimals as a ULong instead
     * of a UInt would take four extra bytes from totalSupply's length prefix.
     */
    override fun read(buf: ByteBuffer): AlkaneInfoFfi {
        return AlkaneInfoFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeAlkanePoolFfi.read(buf),
            FfiConverterTypeEspoMetaFfi.read(buf),
        )
    }

    /**
     * Fields such as totalSupply and priceUsd are strings, so their cost grows with the length of
     * their text. For example, a totalSupply of "21000000" takes 4 + 8 = 12 bytes, while mintable
     * takes a single byte.
     */
    override fun allocationSize(value: AlkaneInfoFfi) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`symbol`) +
            FfiConverterUInt.allocationSize(value.`decimals`) +
            FfiConverterString.allocationSize(value.`totalSupply`) +
            FfiConverterBoolean.allocationSize(value.`mintable`) +
            FfiConverterULong.allocationSize(value.`holderCount`) +
            FfiConverterString.allocationSize(value.`imageUrl`) +
            FfiConverterString.allocationSize(value.`priceUsd`) +
            FfiConverterString.allocationSize(value.`marketCapUsd`) +
            FfiConverterString.allocationSize(value.`volume24hUsd`) +
            FfiConverterString.allocationSize(value.`circulatingSupply`) +
            FfiConverterULong.allocationSize(value.`txCount`) +
            FfiConverterString.allocationSize(value.`deployHeight`) +
            FfiConverterSequenceTypeAlkanePoolFfi.allocationSize(value.`pools`) +
            FfiConverterTypeEspoMetaFfi.allocationSize(value.`espo`)
    )

    override fun write(value: AlkaneInfoFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterString.write(value.`name`, buf)
            FfiConverterString.write(value.`symbol`, buf)
            FfiConverterUInt.write(value.`decimals`, buf)
            FfiConverterString.write(value.`totalSupply`, buf)
            FfiConverterBoolean.write(value.`mintable`, buf)
            FfiConverterULong.write(value.`holderCount`, buf)
            FfiConverterString.write(value.`imageUrl`, buf)
            FfiConverterString.write(value.`priceUsd`, buf)
            FfiConverterString.write(value.`marketCapUsd`, buf)
            FfiConverterString.write(value.`volume24hUsd`, buf)
            FfiConverterString.write(value.`circulatingSupply`, buf)
            FfiConverterULong.write(value.`txCount`, buf)
            FfiConverterString.write(value.`deployHeight`, buf)
            FfiConverterSequenceTypeAlkanePoolFfi.write(value.`pools`, buf)
            FfiConverterTypeEspoMetaFfi.write(value.`espo`, buf)
    }
}
