/*
 * Two-argument function that re-invokes a RestartableLambda with its two captured arguments and
 * the supplied composer.
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.runtime.Composer;
import app.runtime.ComposerKeyUtil;

public final class ComposeLambda implements Function2 {

   public final int changed;
   public final RestartableLambda owner;
   public final Object arg1;
   public final Object arg2;

   public ComposeLambda(RestartableLambda owner, Object arg1, Object arg2, int changed) {
      this.owner = owner;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flags) {
      Composer composer = (Composer)composerArg;
      ((Integer)flags).intValue();
      // The captured changed value is normalized and bit 1 is forced on before it is passed to
      // owner.call.
      int changedFlags = ComposerKeyUtil.normalizeFlags(changed) | 1;
      this.owner.call(this.arg1, this.arg2, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
