// The app's callback for a click or an event: a Callback (kotlin.jvm.functions.Function1).
package unnamed;

public interface ClickCallback extends Callback {
}
