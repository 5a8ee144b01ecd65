/*
 * Converts an ActivityNotice to and from a byte buffer by handing each field to its own converter
 * in a fixed order: txid, kind, amountSats, block.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityNotice: FfiConverterRustBuffer<ActivityNotice> {
    override fun read(buf: ByteBuffer): ActivityNotice {
        return ActivityNotice(
            FfiConverterString.read(buf),
            FfiConverterTypeActivityNoticeKind.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Sums each field's size so the caller can allocate a buffer that write fills exactly; the
     * field order here matches read and write.
     */
    override fun allocationSize(value: ActivityNotice) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterTypeActivityNoticeKind.allocationSize(value.`kind`) +
            FfiConverterULong.allocationSize(value.`amountSats`) +
            FfiConverterULong.allocationSize(value.`block`)
    )

    override fun write(value: ActivityNotice, buf: ByteBuffer) {
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterTypeActivityNoticeKind.write(value.`kind`, buf)
        FfiConverterULong.write(value.`amountSats`, buf)
        FfiConverterULong.write(value.`block`, buf)
    }
}
