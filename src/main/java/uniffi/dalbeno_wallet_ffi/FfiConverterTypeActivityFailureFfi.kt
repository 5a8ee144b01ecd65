/*
 * Converts an activity failure record to and from a byte buffer: a boolean flag, an optional step
 * number, an optional failure reason and a list of steps. read, allocationSize and write all
 * process these fields in that order. Each field is passed to its own converter, so the nested
 * reason and the step list are encoded by the optional and sequence converters.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityFailureFfi: FfiConverterRustBuffer<ActivityFailureFfi> {
    override fun read(buf: ByteBuffer): ActivityFailureFfi {
        return ActivityFailureFfi(
            failed = FfiConverterBoolean.read(buf),
            failedStep = FfiConverterOptionalUInt.read(buf),
            reason = FfiConverterOptionalTypeActivityFailureReasonFfi.read(buf),
            steps = FfiConverterSequenceTypeActivityStepFfi.read(buf),
        )
    }

    override fun allocationSize(value: ActivityFailureFfi): ULong = (
            FfiConverterBoolean.allocationSize(value.failed) +
            FfiConverterOptionalUInt.allocationSize(value.failedStep) +
            FfiConverterOptionalTypeActivityFailureReasonFfi.allocationSize(value.reason) +
            FfiConverterSequenceTypeActivityStepFfi.allocationSize(value.steps)
    )

    /**
     * Writing must follow the same field order as read, because the fields carry no names in the
     * buffer.
     */
    override fun write(value: ActivityFailureFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.failed, buf)
        FfiConverterOptionalUInt.write(value.failedStep, buf)
        FfiConverterOptionalTypeActivityFailureReasonFfi.write(value.reason, buf)
        FfiConverterSequenceTypeActivityStepFfi.write(value.steps, buf)
    }
}
