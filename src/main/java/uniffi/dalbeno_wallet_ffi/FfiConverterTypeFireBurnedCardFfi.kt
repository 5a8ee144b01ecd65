/*
 * Converts FireBurnedCardFfi to and from a buffer as two fields, the height as an unsigned long
 * and then the burned amount as a string, in the same order for read, size and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireBurnedCardFfi: FfiConverterRustBuffer<FireBurnedCardFfi> {
    override fun read(buf: ByteBuffer): FireBurnedCardFfi {
        return FireBurnedCardFfi(
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FireBurnedCardFfi) = (
            FfiConverterULong.allocationSize(value.`height`) +
            FfiConverterString.allocationSize(value.`burned`)
    )

    override fun write(value: FireBurnedCardFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.`height`, buf)
        FfiConverterString.write(value.`burned`, buf)
    }
}
