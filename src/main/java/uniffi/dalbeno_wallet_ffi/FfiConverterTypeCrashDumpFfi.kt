/*
 * Carries a CrashDumpFfi record (an identifier, a seconds timestamp, a title and a body text)
 * across the boundary as four fields in a fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeCrashDumpFfi: FfiConverterRustBuffer<CrashDumpFfi> {
  override fun read(buf: ByteBuffer): CrashDumpFfi {
    return CrashDumpFfi(
      FfiConverterString.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      )
  }

  /**
   * Only unixSecs has a fixed width of 8 bytes; the three strings are sized by their converter, so
   * a long text body dominates the total.
   */
  override fun allocationSize(value: CrashDumpFfi) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterULong.allocationSize(value.`unixSecs`) +
            FfiConverterString.allocationSize(value.`title`) +
            FfiConverterString.allocationSize(value.`text`)
            )

  override fun write(value: CrashDumpFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterULong.write(value.`unixSecs`, buf)
            FfiConverterString.write(value.`title`, buf)
            FfiConverterString.write(value.`text`, buf)
  }
}
