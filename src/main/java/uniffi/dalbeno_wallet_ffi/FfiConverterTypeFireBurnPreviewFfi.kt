/*
 * Converts FireBurnPreviewFfi to and from a buffer as four strings (points, new boost, used,
 * refund) followed by the capped flag through the boolean converter. The flag sits last, so read
 * only reaches it after all four strings are consumed; read, allocationSize and write must keep
 * this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireBurnPreviewFfi: FfiConverterRustBuffer<FireBurnPreviewFfi> {
    override fun read(buf: ByteBuffer): FireBurnPreviewFfi {
        return FireBurnPreviewFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: FireBurnPreviewFfi) = (
            FfiConverterString.allocationSize(value.`points`) +
            FfiConverterString.allocationSize(value.`newBoost`) +
            FfiConverterString.allocationSize(value.`used`) +
            FfiConverterString.allocationSize(value.`refund`) +
            FfiConverterBoolean.allocationSize(value.`capped`)
    )

    /**
     * Writing capped anywhere but last would make read treat its bytes as string data.
     */
    override fun write(value: FireBurnPreviewFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`points`, buf)
        FfiConverterString.write(value.`newBoost`, buf)
        FfiConverterString.write(value.`used`, buf)
        FfiConverterString.write(value.`refund`, buf)
        FfiConverterBoolean.write(value.`capped`, buf)
    }
}
