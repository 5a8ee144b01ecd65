package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Loading slot for SubcomposeAsyncImage; renders nothing while the image loads.
 */
@JvmField
val xChainImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {}
