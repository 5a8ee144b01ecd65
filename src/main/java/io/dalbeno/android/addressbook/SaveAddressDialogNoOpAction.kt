/*
 * Zero-argument action that does nothing when called.
 */
package io.dalbeno.android.addressbook

private object NoOpAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
