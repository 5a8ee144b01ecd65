/*
 * Encodes the PoolProbeFfi enum as a four-byte integer taken from its ordinal plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolProbeFfi: FfiConverterRustBuffer<PoolProbeFfi> {
  override fun read(buf: ByteBuffer) = try {
      // Wire value 1 maps to the first constant. Zero, negatives or values past the last constant
      // fall out of range and are rethrown.
      PoolProbeFfi.values()[buf.getInt() - 1]
  } catch (e: IndexOutOfBoundsException) {
      throw RuntimeException("invalid enum value, something is very wrong!!", e)
  }

  override fun allocationSize(value: PoolProbeFfi) = 4UL

  override fun write(value: PoolProbeFfi, buf: ByteBuffer) {
      buf.putInt(value.ordinal + 1)
  }
}
