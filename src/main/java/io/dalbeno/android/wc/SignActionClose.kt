/*
 * Adapts a close callback into a function object that only calls it.
 */
package io.dalbeno.android.wc

internal class SignActionClose(private val onClose: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClose()
    }
}
