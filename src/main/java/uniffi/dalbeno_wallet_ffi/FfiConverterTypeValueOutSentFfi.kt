package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Tagged union on the wire: a 4-byte Int tag numbered from 1, then that variant's fields. The tag
 * numbers must agree between read() and write().
 */
internal object FfiConverterTypeValueOutSentFfi : FfiConverterRustBuffer<ValueOutSentFfi> {
  override fun read(buf: ByteBuffer): ValueOutSentFfi {

      // An unknown tag throws, because the payload layout depends on the tag and the remaining
      // bytes cannot be parsed without it.
      return when(buf.getInt()) {
        1 -> ValueOutSentFfi.Sent(
            FfiConverterString.read(buf),
            )
        2 -> ValueOutSentFfi.CheckUnavailable(
            FfiConverterTypeUiTextFfi.read(buf),
            )
        3 -> ValueOutSentFfi.CheckBlind(
            FfiConverterTypeUiTextFfi.read(buf),
            )
        4 -> ValueOutSentFfi.Expired(
            FfiConverterTypeUiTextFfi.read(buf),
            )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }
  }

  /**
   * Must equal exactly what write() emits. For example, Sent is 4 tag bytes plus the size of the
   * txid string.
   */
  override fun allocationSize(value: ValueOutSentFfi) = when(value) {
        is ValueOutSentFfi.Sent -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.txid)
            )
        }
        is ValueOutSentFfi.CheckUnavailable -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeUiTextFfi.allocationSize(value.text)
            )
        }
        is ValueOutSentFfi.CheckBlind -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeUiTextFfi.allocationSize(value.text)
            )
        }
        is ValueOutSentFfi.Expired -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeUiTextFfi.allocationSize(value.text)
            )
        }
    }

  /**
   * The tag goes first so that read() can choose the variant before parsing its fields.
   */
  override fun write(value: ValueOutSentFfi, buf: ByteBuffer) {
        when(value) {
            is ValueOutSentFfi.Sent -> {
                buf.putInt(1)
                FfiConverterString.write(value.txid, buf)
                Unit
            }
            is ValueOutSentFfi.CheckUnavailable -> {
                buf.putInt(2)
                FfiConverterTypeUiTextFfi.write(value.text, buf)
                Unit
            }
            is ValueOutSentFfi.CheckBlind -> {
                buf.putInt(3)
                FfiConverterTypeUiTextFfi.write(value.text, buf)
                Unit
            }
            is ValueOutSentFfi.Expired -> {
                buf.putInt(4)
                FfiConverterTypeUiTextFfi.write(value.text, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }



}
