/*
 * Converts DriveDeviceCodeFfi records to and from a buffer as four strings followed by two
 * unsigned ints. allocationSize totals the size of each field, write appends the fields in
 * declaration order, and read pulls them back in that order to rebuild the record.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Reads and writes DriveDeviceCodeFfi records field by field.
 */


public object FfiConverterTypeDriveDeviceCodeFfi: FfiConverterRustBuffer<DriveDeviceCodeFfi> {
    override fun read(buf: ByteBuffer): DriveDeviceCodeFfi {
        // Reads are positional and must match write: deviceCode, userCode, verificationUri and
        // verificationUriComplete, then expiresInSecs and intervalSecs.
        return DriveDeviceCodeFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * Each term here covers one field that write emits, so adding or removing a field means
     * changing all three methods together.
     */
    override fun allocationSize(value: DriveDeviceCodeFfi) = (
            FfiConverterString.allocationSize(value.`deviceCode`) +
            FfiConverterString.allocationSize(value.`userCode`) +
            FfiConverterString.allocationSize(value.`verificationUri`) +
            FfiConverterString.allocationSize(value.`verificationUriComplete`) +
            FfiConverterUInt.allocationSize(value.`expiresInSecs`) +
            FfiConverterUInt.allocationSize(value.`intervalSecs`)
    )

    override fun write(value: DriveDeviceCodeFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`deviceCode`, buf)
            FfiConverterString.write(value.`userCode`, buf)
            FfiConverterString.write(value.`verificationUri`, buf)
            FfiConverterString.write(value.`verificationUriComplete`, buf)
            FfiConverterUInt.write(value.`expiresInSecs`, buf)
            FfiConverterUInt.write(value.`intervalSecs`, buf)
    }
}
