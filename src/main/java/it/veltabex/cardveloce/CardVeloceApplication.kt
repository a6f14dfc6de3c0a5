/*
 * Holds one AppContainer per process, created lazily on first access.
 */
package it.veltabex.cardveloce

import android.app.Application
import it.veltabex.cardveloce.data.AppContainer

class CardVeloceApplication : Application() {
    val container: AppContainer by lazy { AppContainer(this) }
}
