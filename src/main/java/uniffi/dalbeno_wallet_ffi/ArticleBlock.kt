/*
 * Models an article body as a closed set of block kinds, so a `when` over ArticleBlock can cover
 * every case without an else branch. Paragraph, Heading and Quote carry inline spans. The two list
 * kinds hold ArticleListItem entries, each with its own spans. CodeBlock, Image and Chart carry
 * their own data instead.
 */
package uniffi.dalbeno_wallet_ffi

sealed class ArticleBlock {
    data class Paragraph(val `spans`: List<InlineSpan>) : ArticleBlock() {
        companion object
    }
    
    data class Heading(val `level`: kotlin.UByte, val `spans`: List<InlineSpan>) : ArticleBlock() {
        companion object
    }
    
    data class Quote(val `spans`: List<InlineSpan>) : ArticleBlock() {
        companion object
    }
    
    data class CodeBlock(val `language`: kotlin.String?, val `text`: kotlin.String) : ArticleBlock() {
        companion object
    }
    
    data class BulletList(val `items`: List<ArticleListItem>) : ArticleBlock() {
        companion object
    }
    
    /**
     * start is the number given to the first item; no other item numbers are stored.
     */
    data class OrderedList(val `start`: kotlin.UInt, val `items`: List<ArticleListItem>) : ArticleBlock() {
        companion object
    }
    
    /**
     * Divider carries no data, so it is one shared object rather than a data class.
     */
    object Divider: ArticleBlock()
    
    data class Image(val `url`: kotlin.String, val `alt`: kotlin.String) : ArticleBlock() {
        companion object
    }
    
    data class Chart(val `spec`: ChartSpec) : ArticleBlock() {
        companion object
    }
    
    companion object
}
