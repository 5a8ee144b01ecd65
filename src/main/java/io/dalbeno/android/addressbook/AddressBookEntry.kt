package io.dalbeno.android.addressbook

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Local-only Room entity backing the address book. Stored in
 * `dalbeno-addressbook.db`.
 *
 * Per-network identity: the same address may appear under several networks
 * with distinct entries (unique index on [address, network]).
 */
@Entity(
    tableName = "address_book",
    indices = [Index(value = ["address", "network"], unique = true)]
)
/**
 * AddressBookDao.upsert uses REPLACE, which deletes the row with the same address and network and
 * inserts a new one. With id 0 a fresh id is generated, and createdMs and lastUsedMs take the
 * values of the entry passed in, not the old row's.
 */
data class AddressBookEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    /** Recipient address. */
    @ColumnInfo(name = "address") val address: String,
    /** User-assigned label. */
    @ColumnInfo(name = "label") val label: String,
    /** Network the entry belongs to. */
    @ColumnInfo(name = "network") val network: String,
    /** Unix millis of last use. Used for MRU ordering. 0 if never. */
    @ColumnInfo(name = "last_used_ms", defaultValue = "0") val lastUsedMs: Long = 0L,
    /** Unix millis of creation. */
    @ColumnInfo(name = "created_ms") val createdMs: Long = System.currentTimeMillis(),
)
