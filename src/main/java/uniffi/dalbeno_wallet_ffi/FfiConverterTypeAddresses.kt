/*
 * Serializes an Addresses value as eight consecutive strings. The four addresses come first, in
 * the order segwit, taproot, nestedSegwit, legacy, and their four path strings follow in the same
 * order. The read, size and write methods all walk this sequence, so adding or reordering a field
 * means changing all three together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeAddresses : FfiConverterRustBuffer<Addresses> {
    /**
     * The first four reads fill the address parameters and the last four fill the path parameters.
     * All eight are strings, so swapping two reads would still decode without error but would
     * silently mislabel the values.
     */
    override fun read(buf: ByteBuffer): Addresses {
        return Addresses(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: Addresses) = (
            FfiConverterString.allocationSize(value.`segwit`) +
            FfiConverterString.allocationSize(value.`taproot`) +
            FfiConverterString.allocationSize(value.`nestedSegwit`) +
            FfiConverterString.allocationSize(value.`legacy`) +
            FfiConverterString.allocationSize(value.`segwitPath`) +
            FfiConverterString.allocationSize(value.`taprootPath`) +
            FfiConverterString.allocationSize(value.`nestedSegwitPath`) +
            FfiConverterString.allocationSize(value.`legacyPath`)
    )

    override fun write(value: Addresses, buf: ByteBuffer) {
        FfiConverterString.write(value.`segwit`, buf)
        FfiConverterString.write(value.`taproot`, buf)
        FfiConverterString.write(value.`nestedSegwit`, buf)
        FfiConverterString.write(value.`legacy`, buf)
        FfiConverterString.write(value.`segwitPath`, buf)
        FfiConverterString.write(value.`taprootPath`, buf)
        FfiConverterString.write(value.`nestedSegwitPath`, buf)
        FfiConverterString.write(value.`legacyPath`, buf)
    }
}
