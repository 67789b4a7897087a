/*
 * Node that drops its reference to the binding when it is released.
 */
package unnamed;

public final class DisposableBinding extends ReleasableNode 
{
	public BindingHandle binding;
	
	@Override
	public final void onRelease()
	{
		binding = null;
	}
}
