/*
 * Moves an ImportAccountScan through a Rust buffer as funded, unread and then scanned, keeping
 * that order in read, allocationSize and write alike.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeImportAccountScan: FfiConverterRustBuffer<ImportAccountScan> {
    override fun read(buf: ByteBuffer): ImportAccountScan {
        return ImportAccountScan(
            FfiConverterSequenceTypeFundedAccount.read(buf),
            FfiConverterSequenceUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The two sequences grow with the number of elements they hold, while scanned always adds a
     * fixed 4 bytes.
     */
    override fun allocationSize(value: ImportAccountScan) = (
            FfiConverterSequenceTypeFundedAccount.allocationSize(value.funded) +
            FfiConverterSequenceUInt.allocationSize(value.unread) +
            FfiConverterUInt.allocationSize(value.scanned)
    )

    override fun write(value: ImportAccountScan, buf: ByteBuffer) {
        FfiConverterSequenceTypeFundedAccount.write(value.funded, buf)
        FfiConverterSequenceUInt.write(value.unread, buf)
        FfiConverterUInt.write(value.scanned, buf)
    }
}
