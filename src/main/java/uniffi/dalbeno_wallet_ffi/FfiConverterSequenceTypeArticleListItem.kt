/*
 * Converts a list of ArticleListItem to and from a buffer as a 4-byte count followed by the items
 * in list order, each handled by FfiConverterTypeArticleListItem.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterSequenceTypeArticleListItem: FfiConverterRustBuffer<List<ArticleListItem>> {
    override fun read(buf: ByteBuffer): List<ArticleListItem> {
        val len = buf.getInt()
        return List<ArticleListItem>(len) {
            FfiConverterTypeArticleListItem.read(buf)
        }
    }

    override fun allocationSize(value: List<ArticleListItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeArticleListItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ArticleListItem>, buf: ByteBuffer) {
        // putInt uses the buffer's byte order, the same order getInt uses in read, so the count
        // round-trips.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeArticleListItem.write(it, buf)
        }
    }
}
