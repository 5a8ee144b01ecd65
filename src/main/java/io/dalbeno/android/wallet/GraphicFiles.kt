package io.dalbeno.android.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

// An alkane's read result can carry an image; these put its bytes on the clipboard or in a
// share sheet through a cache file served by the app's FileProvider.

/** File name for an image of [mime]: "alkane-graphic.png", ".svg", …; ".bin" when unknown. */
fun graphicFileName(mime: String): String {
    val ext = when (mime.substringBefore(';').trim().lowercase()) {
        "image/png" -> "png"
        "image/jpeg", "image/jpg" -> "jpg"
        "image/gif" -> "gif"
        "image/webp" -> "webp"
        "image/svg+xml" -> "svg"
        else -> "bin"
    }
    return "alkane-graphic.$ext"
}

/** Writes [bytes] to the cache and returns a content URI for them. */
private fun graphicUri(ctx: Context, bytes: ByteArray, mime: String): Uri {
    val dir = File(ctx.cacheDir, "graphics").apply { mkdirs() }
    val file = File(dir, graphicFileName(mime)).apply { writeBytes(bytes) }
    return FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
}

/** Copies the image to the clipboard as a content URI. */
fun copyGraphic(ctx: Context, bytes: ByteArray, mime: String) {
    val uri = graphicUri(ctx, bytes, mime)
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newUri(ctx.contentResolver, graphicFileName(mime), uri))
}

/** Opens the share sheet for the image. */
fun shareGraphic(ctx: Context, bytes: ByteArray, mime: String) {
    val uri = graphicUri(ctx, bytes, mime)
    val send = Intent(Intent.ACTION_SEND)
        .setType(mime)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    ctx.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
