/*
 * Wraps a replaceable block so it can be called with no extra argument, one or two arguments, each
 * time with a composer and a changed mask. Each call opens a restart group under key and records
 * the current recompose scope. It then ORs a this-changed bit into changed, checks the block's
 * arity and casts it to the matching function type before calling it. When endRestartGroup returns
 * a scope, that scope gets a block that calls this holder again with the same arguments and the
 * caller's original mask. recordScope updates lastScope and invalidatedScopes only when tracked is
 * set.
 */
package unnamed;

import java.util.ArrayList;

public class ComposableLambdaHolder implements ComposableFunction2, z80, ComposableFunction4, ComposableLambdaMarker {
   public RestartScope lastScope;
   /**
    * Created on first need; it holds valid scopes seen while lastScope was still valid under a
    * different anchor, reusing a stale or matching slot before it grows.
    */
   public ArrayList invalidatedScopes;
   public final int key;
   public final boolean tracked;
   public Object block;

   public ComposableLambdaHolder(int key, boolean tracked, Object block) {
      this.key = key;
      this.tracked = tracked;
      this.block = block;
   }

   public final Object invokeComposable(Object p1, ComposerContext composer, int changed) {
      composer.startRestartGroup(this.key);
      this.recordScope(composer);
      // The slot index follows arity: 0 for the composer-only call, 1 here and 2 for two
      // arguments. The first argument of bitsForSlot is 2 when composer.changed(this) is true,
      // else 1.
      int dirty = (composer.changed(this) ? SlotBits.bitsForSlot(2, 1) : SlotBits.bitsForSlot(1, 1)) | changed;
      DrawSupport.checkArity(3, this.block);
      Object res = ((z80)this.block).invokeComposable(p1, composer, dirty);
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart block stores changed, not dirty, so a rerun recomputes the this-changed
         // bit.
         scope.block = new ScopeRestartLambda((byte)1, changed, this, p1);
      }

      return res;
   }

   @Override
   public final Object invokeComposable(Object p1, Object composer, Object changed) {
      return this.invokeComposable(p1, (ComposerContext)composer, ((Number)changed).intValue());
   }

   public final Object invokeComposableWithArgs(Object p1, Object p2, ComposerContext composer, int changed) {
      composer.startRestartGroup(this.key);
      this.recordScope(composer);
      int dirty = (composer.changed(this) ? SlotBits.bitsForSlot(2, 2) : SlotBits.bitsForSlot(1, 2)) | changed;
      DrawSupport.checkArity(4, this.block);
      Object res = ((ComposableFunction4)this.block).invoke(p1, p2, composer, dirty);
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new PairScopeRestartLambda(this, p1, p2, changed, (byte)1);
      }

      return res;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerContext composer = (ComposerContext)composerArg;
      int changed = ((Number)changedArg).intValue();
      composer.startRestartGroup(this.key);
      this.recordScope(composer);
      int dirty = changed | (composer.changed(this) ? SlotBits.bitsForSlot(2, 0) : SlotBits.bitsForSlot(1, 0));
      DrawSupport.checkArity(2, this.block);
      Object res = ((ComposableFunction2)this.block).invoke(composer, dirty);
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The holder itself becomes the restart block, since invoke(composer, changed) already
         // has the two-argument shape the block needs.
         DrawSupport.checkArity(2, this);
         scope.block = this;
      }

      return res;
   }

   /**
    * Does nothing unless tracked is set and a current scope exists; flag bit 1 is set on that
    * scope before either bookkeeping path runs.
    */
   public final void recordScope(ComposerContext composer) {
      if(tracked) {
         RestartScope scope = composer.currentRecomposeScope();
         if(scope != null) {
            scope.flags |= 1;
            RestartScope last = this.lastScope;
            // Keep every still-valid scope from another anchor so all of them get invalidated
            if(last != null && last.isValid() && last != scope && !Preconditions.areEqual(last.anchor, scope.anchor)) {
               ArrayList invalidatedScopes = this.invalidatedScopes;
               if(invalidatedScopes == null) {
                  invalidatedScopes = new ArrayList();
                  this.invalidatedScopes = invalidatedScopes;
                  invalidatedScopes.add(scope);
                  return;
               }

               // Example: with list [A, B], A now invalid and a new scope C, slot 0 becomes C and
               // the list stays at two; if A and B are both valid under other anchors, C is
               // appended.
               int size = invalidatedScopes.size();
               for(int i = 0; i < size; ++i) {
                  RestartScope existing = (RestartScope)invalidatedScopes.get(i);
                  if(existing == null || !existing.isValid() || existing == scope || Preconditions.areEqual(existing.anchor, scope.anchor)) {
                     invalidatedScopes.set(i, scope);
                     return;
                  }
               }

               invalidatedScopes.add(scope);
               return;
            }

            // Reached when lastScope is null, invalid, the same scope or shares its anchor; the
            // new scope then replaces it.
            lastScope = scope;
         }
      }
   }

   @Override
   public Object invoke(Object p1, Object p2, Object composer, Object changed) {
      return this.invokeComposableWithArgs(p1, p2, (ComposerContext)composer, ((Number)changed).intValue());
   }
}
