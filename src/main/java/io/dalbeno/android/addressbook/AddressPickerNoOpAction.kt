/*
 * Zero-argument action whose invocation has no effect.
 */
package io.dalbeno.android.addressbook

private object ManageNoOp : () -> Unit {
    override fun invoke(): Unit = Unit
}
