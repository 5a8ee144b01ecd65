package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Tags are 1 for Clear, 2 for Found and 3 for Unreadable, each followed by its own fields. This
 * numbering must match write().
 */
internal object FfiConverterTypeValueOutUnresolvedFfi : FfiConverterRustBuffer<ValueOutUnresolvedFfi> {
  override fun read(buf: ByteBuffer): ValueOutUnresolvedFfi {

      return when(buf.getInt()) {
        // Clear carries no fields, so nothing follows its tag, and allocationSize counts only 4
        // bytes for it.
        1 -> ValueOutUnresolvedFfi.Clear
        2 -> ValueOutUnresolvedFfi.Found(
            FfiConverterTypeValueOutPreparedFfi.read(buf),
            )
        // text is read before detail, matching the write order. Swapping the order on one side
        // alone would misread both fields.
        3 -> ValueOutUnresolvedFfi.Unreadable(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }
  }

  /**
   * Must equal the bytes written. For example, Unreadable is 4 plus the size of text plus the size
   * of detail.
   */
  override fun allocationSize(value: ValueOutUnresolvedFfi) = when(value) {
        is ValueOutUnresolvedFfi.Clear -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is ValueOutUnresolvedFfi.Found -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeValueOutPreparedFfi.allocationSize(value.prepared)
            )
        }
        is ValueOutUnresolvedFfi.Unreadable -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeUiTextFfi.allocationSize(value.text)
                + FfiConverterString.allocationSize(value.detail)
            )
        }
    }

  override fun write(value: ValueOutUnresolvedFfi, buf: ByteBuffer) {
        when(value) {
            is ValueOutUnresolvedFfi.Clear -> {
                buf.putInt(1)
                Unit
            }
            is ValueOutUnresolvedFfi.Found -> {
                buf.putInt(2)
                FfiConverterTypeValueOutPreparedFfi.write(value.prepared, buf)
                Unit
            }
            is ValueOutUnresolvedFfi.Unreadable -> {
                buf.putInt(3)
                FfiConverterTypeUiTextFfi.write(value.text, buf)
                FfiConverterString.write(value.detail, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }



}
