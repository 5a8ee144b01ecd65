/*
 * Encodes a list of ArticleBlock as its Int size followed by each block in order, and decodes by
 * reading the size and then that many blocks.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterSequenceTypeArticleBlock: FfiConverterRustBuffer<List<ArticleBlock>> {
    override fun read(buf: ByteBuffer): List<ArticleBlock> {
        val len = buf.getInt()
        return List<ArticleBlock>(len) {
            FfiConverterTypeArticleBlock.read(buf)
        }
    }

    override fun allocationSize(value: List<ArticleBlock>): ULong {
        val sizeForLength = 4UL
        // Each element is measured separately, so elements of differing sizes add up exactly;
        // three blocks of 8 bytes each give 4 + 24 = 28.
        val sizeForItems = value.map { FfiConverterTypeArticleBlock.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ArticleBlock>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeArticleBlock.write(it, buf)
        }
    }
}
