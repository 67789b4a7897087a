// Stand-in for the base R8 merged under androidx.activity's OnBackPressedCallbackInfo (nothing of it is called).
package unnamed;

public abstract class CallbackInfoBase {
}
