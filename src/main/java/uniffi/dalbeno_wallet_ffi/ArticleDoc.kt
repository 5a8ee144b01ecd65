/*
 * Holds an article as an ordered list of blocks; blocks is a var, so the whole list can be
 * replaced after construction.
 */
package uniffi.dalbeno_wallet_ffi

data class ArticleDoc (
    var `blocks`: List<ArticleBlock>
) {
    companion object
}
