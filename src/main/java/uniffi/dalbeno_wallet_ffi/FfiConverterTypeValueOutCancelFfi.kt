/*
 * Converts a ValueOutCancelFfi record to and from a byte buffer as two strings, originalTxid and
 * psbtHex, followed by a sequence of UiRowFfi rows. read, allocationSize and write all keep that
 * same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutCancelFfi: FfiConverterRustBuffer<ValueOutCancelFfi> {
    override fun read(buf: ByteBuffer): ValueOutCancelFfi {
        // The two strings are told apart only by position, so originalTxid must stay first here
        // and in write.
        return ValueOutCancelFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
        )
    }

    override fun allocationSize(value: ValueOutCancelFfi) = (
            FfiConverterString.allocationSize(value.`originalTxid`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`rows`)
    )

    override fun write(value: ValueOutCancelFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`originalTxid`, buf)
            FfiConverterString.write(value.`psbtHex`, buf)
            FfiConverterSequenceTypeUiRowFfi.write(value.`rows`, buf)
    }
}
