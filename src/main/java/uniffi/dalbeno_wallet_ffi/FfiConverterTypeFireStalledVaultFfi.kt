/*
 * Encodes and decodes a FireStalledVaultFfi as three consecutive strings through the shared string
 * converter: vaultIndex, vault and due. The read order has to match the write order exactly, since
 * all three are strings and the type checker would not notice a mismatch.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireStalledVaultFfi: FfiConverterRustBuffer<FireStalledVaultFfi> {
    override fun read(buf: ByteBuffer): FireStalledVaultFfi {
        return FireStalledVaultFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FireStalledVaultFfi) = (
            FfiConverterString.allocationSize(value.`vaultIndex`) +
            FfiConverterString.allocationSize(value.`vault`) +
            FfiConverterString.allocationSize(value.`due`)
    )

    override fun write(value: FireStalledVaultFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`vaultIndex`, buf)
        FfiConverterString.write(value.`vault`, buf)
        FfiConverterString.write(value.`due`, buf)
    }
}
