package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Encodes the variant as a 4-byte Int tag followed by that variant's fields. Only PasswordKeystore
 * has a field.
 */
public object FfiConverterTypeBackupBlobKind: FfiConverterRustBuffer<BackupBlobKind> {
    override fun read(buf: ByteBuffer): BackupBlobKind {
        // Tags start at 1. Any other value, including 0, throws rather than picking a variant.
        return when(buf.getInt()) {
            1 -> BackupBlobKind.PasswordKeystore(
                FfiConverterString.read(buf),
                )
            2 -> BackupBlobKind.DeviceSealed
            3 -> BackupBlobKind.Unrecognized
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * 4UL is the width of the Int tag read by getInt and written by putInt.
     */
    override fun allocationSize(value: BackupBlobKind) = when(value) {
        is BackupBlobKind.PasswordKeystore -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`keystoreJson`)
            )
        }
        is BackupBlobKind.DeviceSealed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is BackupBlobKind.Unrecognized -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
    }

    override fun write(value: BackupBlobKind, buf: ByteBuffer) {
        // Tags must equal those read above: 1 PasswordKeystore, 2 DeviceSealed, 3 Unrecognized.
        when(value) {
            is BackupBlobKind.PasswordKeystore -> {
                buf.putInt(1)
                FfiConverterString.write(value.`keystoreJson`, buf)
                Unit
            }
            is BackupBlobKind.DeviceSealed -> {
                buf.putInt(2)
                Unit
            }
            is BackupBlobKind.Unrecognized -> {
                buf.putInt(3)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
