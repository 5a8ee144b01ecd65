/*
 * Reads and writes an ArticleListItem as nothing but its spans list, passing each step to the
 * inline-span sequence converter, so a list item adds no framing bytes of its own.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeArticleListItem: FfiConverterRustBuffer<ArticleListItem> {
    override fun read(buf: ByteBuffer): ArticleListItem {
        return ArticleListItem(
            FfiConverterSequenceTypeInlineSpan.read(buf),
        )
    }

    override fun allocationSize(value: ArticleListItem) = (
            FfiConverterSequenceTypeInlineSpan.allocationSize(value.`spans`)
    )

    override fun write(value: ArticleListItem, buf: ByteBuffer) {
            FfiConverterSequenceTypeInlineSpan.write(value.`spans`, buf)
    }
}
