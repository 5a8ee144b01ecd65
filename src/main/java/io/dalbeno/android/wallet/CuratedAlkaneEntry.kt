package io.dalbeno.android.wallet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Persisted row for a curated alkane. This is the cached form of a
 * CuratedAlkaneFfi record; we preserve sortOrder so the UI doesn't
 * need to renumber.
 */
@Entity(tableName = "curated_alkanes")
data class CuratedAlkaneEntry(
    @PrimaryKey val id: String,
    val symbol: String,
    val displayName: String,
    val sortOrder: Long,
    // Timestamp in millis of the refresh that produced this row.
    val savedAtMs: Long,
)
