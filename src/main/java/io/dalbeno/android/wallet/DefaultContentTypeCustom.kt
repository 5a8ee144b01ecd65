/*
 * Content-type function for custom alkane entries that returns null for every entry.
 */
package io.dalbeno.android.wallet

object DefaultContentTypeCustom : (CustomAlkaneEntry) -> CustomAlkaneEntry? {
    override fun invoke(e: CustomAlkaneEntry): CustomAlkaneEntry? = null
}
