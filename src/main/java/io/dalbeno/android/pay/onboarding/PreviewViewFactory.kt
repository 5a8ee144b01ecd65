/*
 * Factory that ignores its Context and always returns the one PreviewView passed at construction.
 */
package io.dalbeno.android.pay.onboarding

import android.content.Context
import androidx.camera.view.PreviewView

internal class PreviewViewFactory(
    val previewView: PreviewView,
) : (Context) -> PreviewView {
    override fun invoke(it: Context): PreviewView {
        return previewView
    }
}
