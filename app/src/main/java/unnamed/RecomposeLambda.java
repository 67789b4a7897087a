/*
 * Two-argument function that renders again with the captured modifier, content and flags whenever
 * it is invoked with a Composer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecomposeLambda extends Lambda implements Function2 {
  public final Modifier scope;
  public final Function2 content;
  public final int flags;

  public RecomposeLambda(Modifier scope, Function2 content, int i) {
    super(2);
    this.scope = scope;
    this.content = content;
    this.flags = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Number) obj2).intValue();
    RenderHelper.render(this.scope, this.content, (Composer) obj, ChangeFlags.updateChanged(this.flags | 1));
    return UnitValue.INSTANCE;
  }
}
