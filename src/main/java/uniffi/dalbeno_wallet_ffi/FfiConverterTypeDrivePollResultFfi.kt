/*
 * Converts DrivePollResultFfi records to and from a buffer as three strings followed by an
 * unsigned int, with read, allocationSize and write all following that one field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Reads and writes DrivePollResultFfi records field by field.
 */


public object FfiConverterTypeDrivePollResultFfi: FfiConverterRustBuffer<DrivePollResultFfi> {
    override fun read(buf: ByteBuffer): DrivePollResultFfi {
        // Reads status, refreshToken and accessToken as strings, then expiresInSecs last. Because
        // the three strings share a type, only their position keeps them apart.
        return DrivePollResultFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: DrivePollResultFfi) = (
            FfiConverterString.allocationSize(value.`status`) +
            FfiConverterString.allocationSize(value.`refreshToken`) +
            FfiConverterString.allocationSize(value.`accessToken`) +
            FfiConverterUInt.allocationSize(value.`expiresInSecs`)
    )

    override fun write(value: DrivePollResultFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`status`, buf)
            FfiConverterString.write(value.`refreshToken`, buf)
            FfiConverterString.write(value.`accessToken`, buf)
            FfiConverterUInt.write(value.`expiresInSecs`, buf)
    }
}
