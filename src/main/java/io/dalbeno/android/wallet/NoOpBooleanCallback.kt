/*
 * A (Boolean) -> Unit that ignores the success flag it receives.
 */
package io.dalbeno.android.wallet

private object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
