package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Each variant is encoded as a 4-byte Int tag followed by that variant's fields. The tags run 1 to
 * 9 in declaration order and are the only thing that identifies the variant.
 */
public object FfiConverterTypeArticleBlock : FfiConverterRustBuffer<ArticleBlock>{
    override fun read(buf: ByteBuffer): ArticleBlock {
        // These tag numbers must match the ones passed to putInt in write, or the bytes decode as
        // the wrong variant. An unknown tag throws, since the remaining bytes can't be interpreted
        // without knowing the variant.
        return when(buf.getInt()) {
            1 -> ArticleBlock.Heading(
                FfiConverterUByte.read(buf),
                FfiConverterSequenceTypeInlineSpan.read(buf),
                )
            2 -> ArticleBlock.Paragraph(
                FfiConverterSequenceTypeInlineSpan.read(buf),
                )
            3 -> ArticleBlock.BulletList(
                FfiConverterSequenceTypeArticleListItem.read(buf),
                )
            4 -> ArticleBlock.OrderedList(
                FfiConverterUInt.read(buf),
                FfiConverterSequenceTypeArticleListItem.read(buf),
                )
            // The optional language comes before the required text and is read by its own
            // converter.
            5 -> ArticleBlock.CodeBlock(
                FfiConverterOptionalString.read(buf),
                FfiConverterString.read(buf),
                )
            6 -> ArticleBlock.Image(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            7 -> ArticleBlock.Quote(
                FfiConverterSequenceTypeInlineSpan.read(buf),
                )
            // Divider has no fields, so nothing more is read after its tag.
            8 -> ArticleBlock.Divider
            9 -> ArticleBlock.Chart(
                FfiConverterTypeChartSpec.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every branch starts with 4UL for the tag. Divider is the smallest case at exactly 4 bytes,
     * and a Heading is 4 plus the size of its level plus the size of its spans.
     */
    override fun allocationSize(value: ArticleBlock) = when(value) {
        is ArticleBlock.Heading -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterUByte.allocationSize(value.`level`)
                + FfiConverterSequenceTypeInlineSpan.allocationSize(value.`spans`)
            )
        }
        is ArticleBlock.Paragraph -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterSequenceTypeInlineSpan.allocationSize(value.`spans`)
            )
        }
        is ArticleBlock.BulletList -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterSequenceTypeArticleListItem.allocationSize(value.`items`)
            )
        }
        is ArticleBlock.OrderedList -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterUInt.allocationSize(value.`start`)
                + FfiConverterSequenceTypeArticleListItem.allocationSize(value.`items`)
            )
        }
        is ArticleBlock.CodeBlock -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterOptionalString.allocationSize(value.`language`)
                + FfiConverterString.allocationSize(value.`text`)
            )
        }
        is ArticleBlock.Image -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`url`)
                + FfiConverterString.allocationSize(value.`alt`)
            )
        }
        is ArticleBlock.Quote -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterSequenceTypeInlineSpan.allocationSize(value.`spans`)
            )
        }
        is ArticleBlock.Divider -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is ArticleBlock.Chart -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeChartSpec.allocationSize(value.`spec`)
            )
        }
    }

    /**
     * The tag goes first, then the fields in the same order read consumes them. Writing fewer or
     * more bytes than allocationSize reports breaks the buffer layout.
     */
    override fun write(value: ArticleBlock, buf: ByteBuffer) {
        when(value) {
            is ArticleBlock.Heading -> {
                buf.putInt(1)
                FfiConverterUByte.write(value.`level`, buf)
                FfiConverterSequenceTypeInlineSpan.write(value.`spans`, buf)
                Unit
            }
            is ArticleBlock.Paragraph -> {
                buf.putInt(2)
                FfiConverterSequenceTypeInlineSpan.write(value.`spans`, buf)
                Unit
            }
            is ArticleBlock.BulletList -> {
                buf.putInt(3)
                FfiConverterSequenceTypeArticleListItem.write(value.`items`, buf)
                Unit
            }
            is ArticleBlock.OrderedList -> {
                // start is written before items to match the read order for OrderedList.
                buf.putInt(4)
                FfiConverterUInt.write(value.`start`, buf)
                FfiConverterSequenceTypeArticleListItem.write(value.`items`, buf)
                Unit
            }
            is ArticleBlock.CodeBlock -> {
                buf.putInt(5)
                FfiConverterOptionalString.write(value.`language`, buf)
                FfiConverterString.write(value.`text`, buf)
                Unit
            }
            is ArticleBlock.Image -> {
                buf.putInt(6)
                FfiConverterString.write(value.`url`, buf)
                FfiConverterString.write(value.`alt`, buf)
                Unit
            }
            is ArticleBlock.Quote -> {
                buf.putInt(7)
                FfiConverterSequenceTypeInlineSpan.write(value.`spans`, buf)
                Unit
            }
            is ArticleBlock.Divider -> {
                buf.putInt(8)
                Unit
            }
            is ArticleBlock.Chart -> {
                // Chart delegates its whole payload to the ChartSpec converter, whose size must
                // also be counted in allocationSize.
                buf.putInt(9)
                FfiConverterTypeChartSpec.write(value.`spec`, buf)
                Unit
            }
        }
    }
}
