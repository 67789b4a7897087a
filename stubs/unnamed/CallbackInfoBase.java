// Stand-in for the base class of androidx.activity's OnBackPressedCallbackInfo (nothing of it is called).
package unnamed;

public abstract class CallbackInfoBase {
}
