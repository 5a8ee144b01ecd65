/*
 * Click handler whose invoke does nothing when called.
 */
package io.dalbeno.android.pay

/**
 * No-op action.
 */
internal class PayHomeScreenNoOpAction1 : () -> Unit {
    override fun invoke(): Unit {
    }
}
