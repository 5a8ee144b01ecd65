/*
 * Converts an AlkaneDetailsFfi record to and from a ByteBuffer by handing each of its 21 fields,
 * one after another, to the converter for that field's type. write emits the fields in a fixed
 * order. read takes them back in that same order and passes them by position to the
 * AlkaneDetailsFfi constructor. allocationSize adds up the size of each field so a buffer can be
 * sized before write fills it. The stream carries no field names or tags, so the three methods
 * stay correct only while their field order and converter types agree exactly.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneDetailsFfi: FfiConverterRustBuffer<AlkaneDetailsFfi> {
    override fun read(buf: ByteBuffer): AlkaneDetailsFfi {
        // The arguments are positional, so the fifth value (UInt), the seventeenth (byte array)
        // and the twentieth (ULong) must line up with decimals, logoBytes and fetchedAtTip. A type
        // mismatch may stop compilation, but swapping two String positions would compile and
        // quietly put text into the wrong field.
        return AlkaneDetailsFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            )
    }

    /**
     * This is the sum of every field's size, using the same converters that write uses. A field
     * written but left out of this sum would give a buffer smaller than what write puts into it.
     */
    override fun allocationSize(value: AlkaneDetailsFfi) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`kind`) +
            FfiConverterString.allocationSize(value.`symbol`) +
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterUInt.allocationSize(value.`decimals`) +
            FfiConverterString.allocationSize(value.`totalSupply`) +
            FfiConverterString.allocationSize(value.`cap`) +
            FfiConverterString.allocationSize(value.`minted`) +
            FfiConverterString.allocationSize(value.`valuePerMint`) +
            FfiConverterString.allocationSize(value.`premine`) +
            FfiConverterString.allocationSize(value.`lpTokenA`) +
            FfiConverterString.allocationSize(value.`lpTokenB`) +
            FfiConverterString.allocationSize(value.`lpReserveA`) +
            FfiConverterString.allocationSize(value.`lpReserveB`) +
            FfiConverterString.allocationSize(value.`lpSymbolA`) +
            FfiConverterString.allocationSize(value.`lpSymbolB`) +
            FfiConverterByteArray.allocationSize(value.`logoBytes`) +
            FfiConverterString.allocationSize(value.`logoMime`) +
            FfiConverterString.allocationSize(value.`espoUrl`) +
            FfiConverterULong.allocationSize(value.`fetchedAtTip`) +
            FfiConverterString.allocationSize(value.`blurb`)
    )

    override fun write(value: AlkaneDetailsFfi, buf: ByteBuffer) {
        // Numeric-looking values such as totalSupply, cap and the LP reserves go through
        // FfiConverterString, so they cross as text and are not parsed into numbers here.
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`kind`, buf)
        FfiConverterString.write(value.`symbol`, buf)
        FfiConverterString.write(value.`name`, buf)
        FfiConverterUInt.write(value.`decimals`, buf)
        FfiConverterString.write(value.`totalSupply`, buf)
        FfiConverterString.write(value.`cap`, buf)
        FfiConverterString.write(value.`minted`, buf)
        FfiConverterString.write(value.`valuePerMint`, buf)
        FfiConverterString.write(value.`premine`, buf)
        FfiConverterString.write(value.`lpTokenA`, buf)
        FfiConverterString.write(value.`lpTokenB`, buf)
        FfiConverterString.write(value.`lpReserveA`, buf)
        FfiConverterString.write(value.`lpReserveB`, buf)
        FfiConverterString.write(value.`lpSymbolA`, buf)
        FfiConverterString.write(value.`lpSymbolB`, buf)
        // logoBytes is the only byte-array field, and it sits between the LP symbols and logoMime.
        // read relies on that exact position to decode it with FfiConverterByteArray.
        FfiConverterByteArray.write(value.`logoBytes`, buf)
        FfiConverterString.write(value.`logoMime`, buf)
        FfiConverterString.write(value.`espoUrl`, buf)
        // fetchedAtTip is the only ULong field, and it matches the ULong read in position twenty.
        FfiConverterULong.write(value.`fetchedAtTip`, buf)
        FfiConverterString.write(value.`blurb`, buf)
    }
}
