/*
 * Change handler that discards every string it receives and changes no state.
 */
package io.dalbeno.android.pay.onboarding

internal object KycDobIgnoredChange : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
