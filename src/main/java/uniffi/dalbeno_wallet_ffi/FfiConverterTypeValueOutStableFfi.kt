/*
 * Encodes each enum constant as one 4-byte Int, its ordinal plus one, and decodes that Int back to
 * the constant.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeValueOutStableFfi : FfiConverterRustBuffer<ValueOutStableFfi> {
  override fun read(buf: ByteBuffer) = try {
      // Tag 2 maps to values()[1]; a tag of 0, a negative tag or one beyond the last constant
      // throws here.
      ValueOutStableFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
      throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

  override fun allocationSize(value: ValueOutStableFfi) = 4UL

  override fun write(value: ValueOutStableFfi, buf: ByteBuffer) {
    buf.putInt(value.ordinal + 1)
  }
}
