/*
 * Converts an ActivityNoticeStep to and from a byte buffer: the stateJson string first, then its
 * notices list through the sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityNoticeStep: FfiConverterRustBuffer<ActivityNoticeStep> {
    override fun read(buf: ByteBuffer): ActivityNoticeStep {
        return ActivityNoticeStep(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeActivityNotice.read(buf),
        )
    }

    override fun allocationSize(value: ActivityNoticeStep) = (
            FfiConverterString.allocationSize(value.`stateJson`) +
            FfiConverterSequenceTypeActivityNotice.allocationSize(value.`notices`)
    )

    /**
     * Must keep the same field order as read, or the string and list bytes would be misread.
     */
    override fun write(value: ActivityNoticeStep, buf: ByteBuffer) {
        FfiConverterString.write(value.`stateJson`, buf)
        FfiConverterSequenceTypeActivityNotice.write(value.`notices`, buf)
    }
}
