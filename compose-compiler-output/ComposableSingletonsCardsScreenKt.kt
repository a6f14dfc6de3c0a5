/*
 * Keeps the fixed, state-free composable lambdas for the cards screen as fields of one singleton
 * object. Each is created once through composableLambdaInstance, with a numeric key matching its
 * field name and false as the tracked flag. Four are plain Composer/Int lambdas and five take a
 * RowScope receiver that they never read. Every one follows the same steps: attach source
 * information, ask shouldExecute whether to run, emit its icon or text between optional trace
 * calls, or else skip the group.
 */
package it.veltabex.cardveloce.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$CardsScreenKt` {
  /**
   * Shows the text "Aggiungi carta". The field name writes the minus sign of key -174214408 as an
   * underscore, and the other negative keys follow the same pattern.
   */
  internal val `lambda$_174214408`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-174214408, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C298@11365L22:CardsScreen.kt#nbrib1")
    // Without parameters, only bits 0x3 of changed matter here. A value of 0x2 lets the composer
    // skip, and bit 0x1 is passed on as the flags argument.
    if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
      // Both trace calls are guarded by isTraceInProgress, so when no trace is running neither is
      // made. The label names this lambda for trace viewers.
      if (isTraceInProgress()) {
        traceEventStart(-174214408,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$-174214408.<anonymous> (CardsScreen.kt:298)")
      }
      Text(
          text = "Aggiungi carta"
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping leaves the Text emitted on the previous run in place instead of re-running the
      // body.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Row content: an Add icon, 8 dp of space, then "Aggiungi la prima carta". The icon's
   * contentDescription is null, so accessibility services read only the text beside it.
   */
  internal val `lambda$_343305316`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-343305316, false) { _: RowScope, composer: Composer,
          changed: Int ->
    sourceInformation(composer, "C170@6675L51,171@6739L28,172@6780L31:CardsScreen.kt#nbrib1")
    // With a RowScope receiver the mask is 0x11 rather than 0x3, so it tests bits 0 and 4. Since
    // the receiver is unused, these bits alone decide whether the body runs or the group is
    // skipped.
    if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(-343305316,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$-343305316.<anonymous> (CardsScreen.kt:170)")
      }
      Icon(
          imageVector = Icons.Outlined.Add,
          contentDescription = null
      )
      // The spacer adds horizontal distance only, because Modifier.width sets no height.
      Spacer(modifier = Modifier.width(8.dp))
      Text(
          text = "Aggiungi la prima carta"
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>

  /**
   * Shows the plain text "Insegna". With no style given, Text takes its style from LocalTextStyle
   * in the caller's context.
   */
  internal val `lambda$_1037138745`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1037138745, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C364@14455L15:CardsScreen.kt#nbrib1")
    if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1037138745,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$-1037138745.<anonymous> (CardsScreen.kt:364)")
      }
      Text(
          text = "Insegna"
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Unlike the Row variant, this Add icon carries the description "Aggiungi carta", so it is
   * announced on its own when shown without a label.
   */
  internal val `lambda$1151912040`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1151912040, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C100@4519L63:CardsScreen.kt#nbrib1")
    if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(1151912040,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$1151912040.<anonymous> (CardsScreen.kt:100)")
      }
      Icon(
          imageVector = Icons.Outlined.Add,
          contentDescription = "Aggiungi carta"
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * This is one of two "Annulla" lambdas; the other uses key 1621582624. They remain separate
   * instances, so editing one label leaves the other unchanged.
   */
  internal val `lambda$1683276701`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1683276701, false) { _: RowScope, composer: Composer,
          changed: Int ->
    sourceInformation(composer, "C414@16658L15:CardsScreen.kt#nbrib1")
    if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(1683276701,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$1683276701.<anonymous> (CardsScreen.kt:414)")
      }
      Text(
          text = "Annulla"
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>

  /**
   * Shows "Salva" as RowScope content. It checks the same 0x11 mask as the other Row lambdas
   * before emitting.
   */
  internal val `lambda$2015919839`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(2015919839, false) { _: RowScope, composer: Composer,
          changed: Int ->
    sourceInformation(composer, "C410@16547L13:CardsScreen.kt#nbrib1")
    if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(2015919839,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$2015919839.<anonymous> (CardsScreen.kt:410)")
      }
      Text(
          text = "Salva"
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>

  /**
   * Shows "Elimina" and nothing else. Any color or emphasis has to come from the enclosing
   * composable.
   */
  internal val `lambda$1695167202`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1695167202, false) { _: RowScope, composer: Composer,
          changed: Int ->
    sourceInformation(composer, "C133@5516L15:CardsScreen.kt#nbrib1")
    if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(1695167202,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$1695167202.<anonymous> (CardsScreen.kt:133)")
      }
      Text(
          text = "Elimina"
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>

  /**
   * This second "Annulla" has its own key and source information, so its group is tracked apart
   * from the one at key 1683276701.
   */
  internal val `lambda$1621582624`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1621582624, false) { _: RowScope, composer: Composer,
          changed: Int ->
    sourceInformation(composer, "C137@5659L15:CardsScreen.kt#nbrib1")
    if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(1621582624,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$1621582624.<anonymous> (CardsScreen.kt:137)")
      }
      Text(
          text = "Annulla"
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>

  /**
   * Shows the longer message "La carta e il suo codice verranno rimossi dal telefono." Because it
   * is a Composer/Int lambda with no RowScope, it fits slots that expect plain content.
   */
  internal val `lambda$142677850`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(142677850, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C124@5197L63:CardsScreen.kt#nbrib1")
    if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(142677850,changed,-1,"it.veltabex.cardveloce.ui.ComposableSingletons\$CardsScreenKt.lambda\$142677850.<anonymous> (CardsScreen.kt:124)")
      }
      Text(
          text = "La carta e il suo codice verranno rimossi dal telefono."
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // As in every lambda here, the else branch only skips the group, and no trace events are
      // emitted for that skip.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
