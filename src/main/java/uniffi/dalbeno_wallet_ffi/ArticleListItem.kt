/*
 * One entry of a BulletList or OrderedList, made of inline spans; spans is a var and can be
 * replaced.
 */
package uniffi.dalbeno_wallet_ffi

data class ArticleListItem (
    var `spans`: List<InlineSpan>
) {
    companion object
}
