/*
 * Activity base that owns a StateRegistry for itself, created in the constructor. Key events are
 * null-checked along with the window's decor view and then forwarded unchanged. onCreate runs
 * ReportInjector.inject after the platform setup, and onSaveInstanceState moves the registry to
 * CREATED before the platform saves state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public abstract class LifecycleActivity extends Activity implements LifecycleHolder 
{
	public final StateRegistry lifecycleRegistry;

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) 
	{
		// getClass() is called only so that a null event or decor view raises a
		// NullPointerException.
		event.getClass();
		View decorView = this.getWindow().getDecorView();
		decorView.getClass();
		int unused = KeyEventHooks.INIT;
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public final boolean dispatchKeyShortcutEvent(KeyEvent event) 
	{
		event.getClass();
		View decorView = this.getWindow().getDecorView();
		decorView.getClass();
		int unused = KeyEventHooks.INIT;
		return super.dispatchKeyShortcutEvent(event);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		int unused = ReportHooks.INIT;
		ReportInjector.inject(this);
	}
	
  @Override
  public void onSaveInstanceState(Bundle outState) 
  {
     outState.getClass();
     StateRegistry registry = this.lifecycleRegistry;
     registry.getClass();
     registry.enforceMainThread("setCurrentState");
     registry.moveToState(LifecycleStage.CREATED);
     super.onSaveInstanceState(outState);
  }
  
  public LifecycleActivity() 
  {
	this.lifecycleRegistry = new StateRegistry(this, true);
  }
}
