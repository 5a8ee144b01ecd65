package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * A text the core builds for the UI: a string resource key and its positional arguments.
 */
data class UiTextFfi(
    var key: kotlin.String,
    var args: List<kotlin.String>
) {
    companion object
}

public object FfiConverterTypeUiTextFfi : FfiConverterRustBuffer<UiTextFfi> {
    override fun read(buf: ByteBuffer) = UiTextFfi(FfiConverterString.read(buf), FfiConverterSequenceString.read(buf))
    override fun allocationSize(value: UiTextFfi) = FfiConverterString.allocationSize(value.key) + FfiConverterSequenceString.allocationSize(value.args)
    override fun write(value: UiTextFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.key, buf)
        FfiConverterSequenceString.write(value.args, buf)
    }
}
