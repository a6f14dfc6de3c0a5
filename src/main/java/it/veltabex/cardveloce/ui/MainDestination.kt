/*
 * Top-level destinations, each carrying the Italian label shown for it.
 */
package it.veltabex.cardveloce.ui

internal enum class MainDestination(val label: String) {
    Cards("Carte"),
    Shopping("Spesa")
}
