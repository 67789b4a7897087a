/*
 * Three shared function objects whose behaviour is picked by kind. Kind 0 is an empty composable
 * body that skips its group when told not to execute. Kind 1 remembers a callback tied to the
 * current View's insets holder, registers it as a disposable effect and returns the holder's
 * imeInsets wrapped. Any other kind maps a color value to an ARGB Integer.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableFunction implements Function2
{
	public static final ComposableFunction FIRST = new ComposableFunction((byte)0);
	public static final ComposableFunction SECOND = new ComposableFunction((byte)1);
	public static final ComposableFunction THIRD = new ComposableFunction((byte)2);
	public final byte kind;
	
	public ComposableFunction(byte k)
	{
		kind = k;
	}
	
	@Override
	public final Object invoke(Object one, Object two)
	{
		byte kind = this.kind;
		boolean cond = false;
		switch(kind)
		{
			case 0:
			{
				Composer c = (Composer)one;
				int flags = ((Number)two).intValue();
				// Execution is requested unless the two low flag bits equal 2; when shouldExecute
				// declines, the group's content is skipped.
				if(!c.shouldExecute(flags & 1, (flags & 3) != 2 ? true : cond))
				{
					c.skipToGroupEnd();
				}
				return UnitValue.INSTANCE;
			}
			case 1:
			{
				Composer c = (Composer)one;
				((Number)two).intValue();
				c.startReplaceGroup(-511854661);
				float unusedDimension = Dimens.BASE;
				WeakHashMap map = InsetsHolder.VIEW_MAP;
				View v = (View)c.consume(LocalViews.VIEW);
				InsetsHolder finder = ValueHelpers.holderFor(v);
				boolean changed = c.changed(finder) | c.changed(v);
				Object obj = c.rememberedValue();
				// The callback is rebuilt only when the holder or view changed or nothing has been
				// remembered yet.
				if(changed || obj == SlotMarkers.EMPTY)
				{
					obj = new PairCallback(finder, v, (byte)24);
					c.updateRememberedValue(obj);
				}
				Effects.disposable(finder, (Function1)obj, c);
				InsetsValue insets = finder.imeInsets;
				InsetsWrapper result = new InsetsWrapper(insets);
				c.endReplaceGroup(false);
				return result;
			}
			default:
			{
				StateScope scope = (StateScope)one;
				long a = ((ColorValue)two).value;
				return a == 16L ? (Object)Boolean.FALSE : Integer.valueOf(ColorConversions.toArgb(a));
			}
		}
	}
}
