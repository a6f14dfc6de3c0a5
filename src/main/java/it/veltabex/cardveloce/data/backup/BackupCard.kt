/*
 * Serializable record of one card in a backup; issuerId and officialAppLink may be absent and then
 * decode as null.
 */
package it.veltabex.cardveloce.data.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupCard(
    val sourceId: Long,
    val title: String,
    val issuerId: String? = null,
    val rawValue: String,
    val barcodeFormat: String,
    val sortOrder: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val officialAppLink: String? = null
)
