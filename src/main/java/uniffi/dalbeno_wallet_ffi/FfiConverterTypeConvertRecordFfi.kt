package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * The wire layout is txid, then label. Reordering these on one side misreads every byte that
 * follows.
 */
public object FfiConverterTypeConvertRecordFfi: FfiConverterRustBuffer<ConvertRecordFfi> {
    override fun read(buf: ByteBuffer): ConvertRecordFfi {
        return ConvertRecordFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: ConvertRecordFfi) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`label`)
    )

    override fun write(value: ConvertRecordFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`txid`, buf)
            FfiConverterTypeUiTextFfi.write(value.`label`, buf)
    }
}
