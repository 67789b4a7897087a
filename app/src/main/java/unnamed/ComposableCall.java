/*
 * Holds the arguments of one render call so that a two-argument function can replay them. invoke
 * takes a Composer as receiver, ignores the integer argument, forces the low bit into the stored
 * flags through ChangeFlags.update, and passes everything to LabelComponents.render. The int
 * constructor arguments are narrowed, so flags keeps 16 bits and mode keeps 8.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableCall implements Function2
{
	public final String contentDescription;
	public final String label;
	public final ColorSet colors;
	public final ActionCallback interaction;
	public final ShapeSpec shape;
	public final Modifier style;
	public final byte mode;
	public final short flags;
	
	public ComposableCall(final String a, final Modifier b, final ColorSet c, final String d, final ShapeSpec e, final ActionCallback f, final int g, final int h)
	{
		label = a;
		style = b;
		colors = c;
		contentDescription = d;
		shape = e;
		interaction = f;
		flags = (short)g;
		mode = (byte)h;
	}
	
	@Override
	public final Object invoke(Object receiver, Object argument)
	{
		Composer c = (Composer)receiver;
		((Integer)argument).getClass();
		int param = ChangeFlags.update(flags | 1);
		LabelComponents.render(label, style, colors, contentDescription, shape, interaction, c, param, mode);
		return UnitValue.INSTANCE;
	}
}
