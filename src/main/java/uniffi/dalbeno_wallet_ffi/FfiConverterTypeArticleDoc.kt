/*
 * Serializes an ArticleDoc to and from a byte buffer by handing its only field, the blocks list,
 * to the block sequence converter, so the encoded form is exactly that list's encoding.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeArticleDoc: FfiConverterRustBuffer<ArticleDoc> {
    override fun read(buf: ByteBuffer): ArticleDoc {
        return ArticleDoc(
            FfiConverterSequenceTypeArticleBlock.read(buf),
        )
    }

    override fun allocationSize(value: ArticleDoc) = (
            FfiConverterSequenceTypeArticleBlock.allocationSize(value.`blocks`)
    )

    override fun write(value: ArticleDoc, buf: ByteBuffer) {
            FfiConverterSequenceTypeArticleBlock.write(value.`blocks`, buf)
    }
}
