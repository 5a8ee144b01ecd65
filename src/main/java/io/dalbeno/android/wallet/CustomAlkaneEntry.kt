package io.dalbeno.android.wallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user-added alkane, stored in its own Room table.
 *
 * @param id Alkane id string.
 * @param block Block part of the alkane id.
 * @param tx Tx part of the alkane id.
 * @param alias Optional user-chosen human-readable name.
 * @param addedAtMs Millisecond timestamp at insertion time.
 */
@Entity(tableName = "custom_alkanes")
data class CustomAlkaneEntry(
    @PrimaryKey val id: String,
    val block: Int,
    val tx: Long,
    val alias: String?,
    @ColumnInfo(name = "added_at_ms") val addedAtMs: Long,
)
