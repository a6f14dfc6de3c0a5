/*
 * Holds one shared composable lambda that draws a black outlined Close icon described as "Chiudi".
 * It is built once as a field of a singleton object, so every composition reuses the same instance
 * instead of allocating a new lambda.
 */
package it.veltabex.cardveloce.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$CardCodeDialogKt` {
  internal val `lambda$1373421738`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1373421738, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C92@3830L202:CardCodeDialog.kt#nbrib1")
    // The body runs unless the low two bits of changed equal 0x2, which is the case the composer
    // may skip; on a skip, skipToGroupEnd keeps what this group emitted before.
    if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(1373421738,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardCodeDialogKt.lambda\$1373421738.<anonymous> (CardCodeDialog.kt:92)")
      }
      Icon(
          imageVector = Icons.Outlined.Close,
          contentDescription = "Chiudi",
          tint = Color.Black
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
