package it.veltabex.cardveloce.data

/**
 * The id is a lowercase key such as "il_gigante"; name is the display name shown to the user.
 */
data class Issuer(val id: String, val name: String)
