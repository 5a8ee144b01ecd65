/*
 * Same behaviour as GoHomeAction: invoking it sets homeSub to HomeSubView.HOME.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class GoHomeAction3(private val homeSub: MutableState<HomeSubView>) : () -> Unit {
    override fun invoke() { homeSub.value = HomeSubView.HOME }
}
