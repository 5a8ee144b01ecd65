package io.dalbeno.android.wallet

import android.content.Context
import java.io.File

/**
 * Device-local persistent storage for the sealed Drive refresh token.
 * The sealed bytes are written to `<filesDir>/drive/refresh.bin`.
 */
internal object DriveRefreshTokenStore {
    private const val DIR  = "drive"
    private const val FILE = "refresh.bin"

    private fun blobFile(ctx: Context): File {
        val d = File(ctx.filesDir, DIR)
        // This runs on every access, so load, clear and hasToken also create the directory.
        d.mkdirs()
        return File(d, FILE)
    }

    fun load(ctx: Context): ByteArray? {
        val f = blobFile(ctx)
        // Null means no token has been saved, or it was cleared.
        return if (f.exists()) f.readBytes() else null
    }

    fun save(ctx: Context, sealed: ByteArray) {
        // Replaces any previously saved token.
        blobFile(ctx).writeBytes(sealed)
    }

    fun clear(ctx: Context) {
        blobFile(ctx).delete()
    }

    fun hasToken(ctx: Context): Boolean = blobFile(ctx).exists()
}
