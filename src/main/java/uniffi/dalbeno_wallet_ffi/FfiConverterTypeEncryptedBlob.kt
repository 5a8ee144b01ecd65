/*
 * Converts EncryptedBlob records to and from a buffer as two strings, ciphertext then nonce, and
 * read, allocationSize and write all use that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Reads and writes EncryptedBlob records field by field.
 */
public object FfiConverterTypeEncryptedBlob: FfiConverterRustBuffer<EncryptedBlob> {
    override fun read(buf: ByteBuffer): EncryptedBlob {
        // Both fields are strings, so swapping these reads would quietly exchange ciphertext and
        // nonce.
        return EncryptedBlob(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: EncryptedBlob) = (
            FfiConverterString.allocationSize(value.`ciphertext`) +
            FfiConverterString.allocationSize(value.`nonce`)
    )

    override fun write(value: EncryptedBlob, buf: ByteBuffer) {
            FfiConverterString.write(value.`ciphertext`, buf)
            FfiConverterString.write(value.`nonce`, buf)
    }
}
