/*
 * Defines a fixed catalogue of nine retail issuers, each pairing a short lowercase key with its
 * display name.
 */
package it.veltabex.cardveloce.data

object IssuerCatalog {
    val issuers = listOf(
        Issuer("esselunga", "Esselunga"),
        Issuer("il_gigante", "Il Gigante"),
        Issuer("coop", "Coop"),
        Issuer("conad", "Conad"),
        Issuer("lidl", "Lidl"),
        Issuer("carrefour", "Carrefour"),
        Issuer("pam", "Pam Panorama"),
        Issuer("despar", "Despar"),
        Issuer("tigota", "Tigotà")
    )
}
