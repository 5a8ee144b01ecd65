/*
 * Stores the given updates URL, which may be null, and then switches homeSub to
 * HomeSubView.UPDATES.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class UpdatesUrlHandler(
    private val updatesUrl: MutableState<String?>,
    private val homeSub: MutableState<HomeSubView>,
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        updatesUrl.value = s
        homeSub.value = HomeSubView.UPDATES
    }
}
