/*
 * Holds one shopping entry as a kotlinx.serialization record.
 */
package it.veltabex.cardveloce.data.backup

import kotlinx.serialization.Serializable

/**
 * Input that lacks a quantity field still decodes, with quantity set to null.
 */
@Serializable
data class BackupShoppingItem(
    val sourceId: Long,
    val text: String,
    val quantity: String? = null,
    val checked: Boolean,
    val sortOrder: Int,
    val createdAt: Long,
    val updatedAt: Long
)
