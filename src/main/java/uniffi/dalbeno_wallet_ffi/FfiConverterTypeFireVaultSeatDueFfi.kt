/*
 * Converts a FireVaultSeatDueFfi to and from a buffer as two strings, vault and due, followed by
 * the Boolean stalled. read, write and allocationSize share that sequence, and read passes its
 * values positionally to the constructor, so all of them must change together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireVaultSeatDueFfi: FfiConverterRustBuffer<FireVaultSeatDueFfi> {
    override fun read(buf: ByteBuffer): FireVaultSeatDueFfi {
        return FireVaultSeatDueFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: FireVaultSeatDueFfi) = (
            FfiConverterString.allocationSize(value.`vault`) +
            FfiConverterString.allocationSize(value.`due`) +
            FfiConverterBoolean.allocationSize(value.`stalled`)
    )

    override fun write(value: FireVaultSeatDueFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`vault`, buf)
        FfiConverterString.write(value.`due`, buf)
        FfiConverterBoolean.write(value.`stalled`, buf)
    }
}
