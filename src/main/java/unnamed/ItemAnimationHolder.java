/*
 * Wraps a PathBuilder as a ShapeOutline, keeping it in a public final field.
 */
package unnamed;

public final class ItemAnimationHolder extends ShapeOutline {

   public final PathBuilder source;

   public ItemAnimationHolder(PathBuilder source) {
      this.source = source;
   }
}
