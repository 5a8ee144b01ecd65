/*
 * Reads and writes a FeeFailureFfi as code, then message, then an optional id, each through its
 * own converter in that order. allocationSize adds the same three sizes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeFailureFfi: FfiConverterRustBuffer<FeeFailureFfi> {
  override fun read(buf: ByteBuffer) = FeeFailureFfi(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterOptionalString.read(buf),
      )

  override fun allocationSize(value: FeeFailureFfi) = (
      FfiConverterString.allocationSize(value.`code`)
          + FfiConverterString.allocationSize(value.`message`)
          + FfiConverterOptionalString.allocationSize(value.`id`)
  )

  override fun write(value: FeeFailureFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.`code`, buf)
      FfiConverterString.write(value.`message`, buf)
      // A null id still goes through the Optional converter, so read finds the field where it
      // expects it.
      FfiConverterOptionalString.write(value.`id`, buf)
  }
}
