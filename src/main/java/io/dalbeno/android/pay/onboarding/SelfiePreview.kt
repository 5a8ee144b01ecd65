package io.dalbeno.android.pay.onboarding

import android.content.Context
import androidx.camera.view.PreviewView

/** View factory that always returns the given camera [previewView]. */
internal fun selfiePreview(previewView: PreviewView): (Context) -> PreviewView = { previewView }
