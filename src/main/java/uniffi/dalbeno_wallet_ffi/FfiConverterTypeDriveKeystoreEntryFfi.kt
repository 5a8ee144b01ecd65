/*
 * Converts DriveKeystoreEntryFfi records to and from a buffer as four strings followed by an
 * unsigned long for sizeBytes. The three methods share one field order: allocationSize adds up the
 * size of each field, write appends the fields in that order, and read rebuilds the record from
 * the same sequence.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Reads and writes DriveKeystoreEntryFfi records field by field.
 */


public object FfiConverterTypeDriveKeystoreEntryFfi: FfiConverterRustBuffer<DriveKeystoreEntryFfi> {
    override fun read(buf: ByteBuffer): DriveKeystoreEntryFfi {
        // folderId, walletLabel, isoTimestamp and keystoreFileId are all strings, so the compiler
        // would not catch these positional reads being put in the wrong order.
        return DriveKeystoreEntryFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: DriveKeystoreEntryFfi) = (
            FfiConverterString.allocationSize(value.`folderId`) +
            FfiConverterString.allocationSize(value.`walletLabel`) +
            FfiConverterString.allocationSize(value.`isoTimestamp`) +
            FfiConverterString.allocationSize(value.`keystoreFileId`) +
            FfiConverterULong.allocationSize(value.`sizeBytes`)
    )

    override fun write(value: DriveKeystoreEntryFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`folderId`, buf)
            FfiConverterString.write(value.`walletLabel`, buf)
            FfiConverterString.write(value.`isoTimestamp`, buf)
            FfiConverterString.write(value.`keystoreFileId`, buf)
            FfiConverterULong.write(value.`sizeBytes`, buf)
    }
}
