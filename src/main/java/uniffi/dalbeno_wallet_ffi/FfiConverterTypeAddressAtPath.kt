/*
 * Converts an AddressAtPath to and from a byte buffer: address string, FfiAddressKind enum, path
 * string, then xpub string.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAddressAtPath: FfiConverterRustBuffer<AddressAtPath> {
    override fun read(buf: ByteBuffer): AddressAtPath {
        return AddressAtPath(
            FfiConverterString.read(buf),
            FfiConverterTypeFfiAddressKind.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AddressAtPath) = (
            FfiConverterString.allocationSize(value.`address`) +
            FfiConverterTypeFfiAddressKind.allocationSize(value.`kind`) +
            FfiConverterString.allocationSize(value.`path`) +
            FfiConverterString.allocationSize(value.`xpub`)
    )

    /**
     * Three of the four fields are strings, so only their order tells them apart; write must match
     * read and allocationSize or address, path and xpub would be swapped on reading.
     */
    override fun write(value: AddressAtPath, buf: ByteBuffer) {
        FfiConverterString.write(value.`address`, buf)
        FfiConverterTypeFfiAddressKind.write(value.`kind`, buf)
        FfiConverterString.write(value.`path`, buf)
        FfiConverterString.write(value.`xpub`, buf)
    }
}
