/*
 * Zero-argument callback object whose invoke does nothing at all.
 */
package io.dalbeno.android.wallet

private object SwapHomeScreenIgnore3 : () -> Unit { override fun invoke() {} }
