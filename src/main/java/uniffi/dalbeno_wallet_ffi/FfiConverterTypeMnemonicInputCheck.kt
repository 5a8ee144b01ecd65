/*
 * Encodes the MnemonicInputCheck sealed variants as a 4-byte integer tag followed by that
 * variant's fields, and decodes them again. Tags 1 to 8 map one-to-one between read and write, and
 * allocationSize counts the tag plus the same fields. The five variants that carry no data take up
 * only the tag.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMnemonicInputCheck: FfiConverterRustBuffer<MnemonicInputCheck>{
    override fun read(buf: ByteBuffer): MnemonicInputCheck {
        // getInt consumes the 4-byte tag first, so each branch below reads its fields starting
        // right after it.
        return when(buf.getInt()) {
            1 -> MnemonicInputCheck.Valid(
                FfiConverterString.read(buf),
                FfiConverterUInt.read(buf),
                )
            2 -> MnemonicInputCheck.Empty
            3 -> MnemonicInputCheck.PrivateKey
            4 -> MnemonicInputCheck.ExtendedKey
            5 -> MnemonicInputCheck.NotEnglish
            // UnknownWord carries position, word and words in that order, which matches the three
            // writes in the tag-6 branch of write.
            6 -> MnemonicInputCheck.UnknownWord(
                FfiConverterUInt.read(buf),
                FfiConverterString.read(buf),
                FfiConverterUInt.read(buf),
                )
            7 -> MnemonicInputCheck.WordCount(
                FfiConverterUInt.read(buf),
                )
            // A tag outside 1 to 8, such as 0 or 9, falls through to the exception below instead
            // of producing a variant.
            8 -> MnemonicInputCheck.Checksum
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch begins with 4UL for the tag written by putInt. For example, WordCount needs 4
     * bytes plus the size of one UInt, while Checksum needs exactly 4.
     */
    override fun allocationSize(value: MnemonicInputCheck) = when(value) {
        is MnemonicInputCheck.Valid -> (
            4UL
            + FfiConverterString.allocationSize(value.`phrase`)
            + FfiConverterUInt.allocationSize(value.`words`)
        )
        is MnemonicInputCheck.Empty -> 4UL
        is MnemonicInputCheck.PrivateKey -> 4UL
        is MnemonicInputCheck.ExtendedKey -> 4UL
        is MnemonicInputCheck.NotEnglish -> 4UL
        is MnemonicInputCheck.UnknownWord -> (
            4UL
            + FfiConverterUInt.allocationSize(value.`position`)
            + FfiConverterString.allocationSize(value.`word`)
            + FfiConverterUInt.allocationSize(value.`words`)
        )
        is MnemonicInputCheck.WordCount -> (
            4UL
            + FfiConverterUInt.allocationSize(value.`words`)
        )
        is MnemonicInputCheck.Checksum -> 4UL
    }

    /**
     * The number passed to putInt in each branch must equal the number that read matches for that
     * variant, or a round trip would decode a different variant.
     */
    override fun write(value: MnemonicInputCheck, buf: ByteBuffer) {
        when(value) {
            is MnemonicInputCheck.Valid -> {
                buf.putInt(1)
                FfiConverterString.write(value.`phrase`, buf)
                FfiConverterUInt.write(value.`words`, buf)
                Unit
            }
            is MnemonicInputCheck.Empty -> {
                buf.putInt(2)
                Unit
            }
            is MnemonicInputCheck.PrivateKey -> {
                buf.putInt(3)
                Unit
            }
            is MnemonicInputCheck.ExtendedKey -> {
                buf.putInt(4)
                Unit
            }
            is MnemonicInputCheck.NotEnglish -> {
                buf.putInt(5)
                Unit
            }
            is MnemonicInputCheck.UnknownWord -> {
                buf.putInt(6)
                FfiConverterUInt.write(value.`position`, buf)
                FfiConverterString.write(value.`word`, buf)
                FfiConverterUInt.write(value.`words`, buf)
                Unit
            }
            is MnemonicInputCheck.WordCount -> {
                buf.putInt(7)
                FfiConverterUInt.write(value.`words`, buf)
                Unit
            }
            is MnemonicInputCheck.Checksum -> {
                buf.putInt(8)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
