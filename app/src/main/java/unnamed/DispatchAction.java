/*
 * Callback that dispatches a fixed request to its target: kind 0 sends OpenMenuRequest, any other
 * kind sends CloseRequest, and both return UnitValue.
 */
package unnamed;

public final class DispatchAction implements ActionCallback 
{
	public final byte kind;
	public final EventTarget target;
	
	public DispatchAction(EventTarget group, byte k)
	{
		kind = k;
		target = group;
	}
	
	@Override
	public final Object invoke()
	{
		byte code = kind;
		UnitValue unused = UnitValue.INSTANCE;
		EventTarget receiver = target;
		switch(code)
		{
		case 0:
			receiver.dispatch(OpenMenuRequest.INSTANCE);
			return unused;
		default:
			receiver.dispatch(CloseRequest.INSTANCE);
			return unused;
		}
	}
}
