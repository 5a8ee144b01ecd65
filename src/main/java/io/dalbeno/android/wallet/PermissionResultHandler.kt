/*
 * Permission-result callback that ignores whether access was granted.
 */
package io.dalbeno.android.wallet

internal object PermissionResultHandler : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) = Unit
}
