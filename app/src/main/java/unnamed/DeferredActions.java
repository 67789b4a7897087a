/*
 * Runs one navigation action on the owning NavigationController, chosen by kind. The actions are:
 * dispatch the root route, handle back, refresh whether the back callback is enabled, or, for any
 * other kind, create a GraphInflater. The GraphInflater branch returns the new inflater, and every
 * other branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;

public final class DeferredActions implements ActionCallback {
    public final byte kind;
    public final NavigationController owner;

    public DeferredActions(NavigationController controller, byte b) {
        this.kind = b;
        this.owner = controller;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        NavigationController controller = this.owner;
        if (b == 0) {
            NavigationController.dispatch(controller, RootRoute.INSTANCE);
        } else if (b == 1) {
            controller.handleBack();
        } else if (b == 2) {
            controller.handleBack();
        } else if (b == 3) {
            controller.handleBack();
        } else if (b == 4) {
            // The back callback is enabled only when the controller allows it and the back stack
            // holds more than one entry that is not a GraphDestination. A graph plus two screens
            // enables it; a graph plus one screen does not.
            BackCallback backCallback = controller.backCallback;
            boolean callbackAllowed = controller.backCallbackEnabled;
            boolean enabled = false;
            if (callbackAllowed) {
                EntryDeque backStack = controller.navState.backStack;
                int count;
                if (backStack != null && backStack.isEmpty()) {
                    count = 0;
                } else {
                    Iterator iterator = backStack.iterator();
                    count = 0;
                    // counts entries that are not graph destinations
                    while (iterator.hasNext()) {
                        if (!(((StackEntry) iterator.next()).destination instanceof GraphDestination) && ++count < 0) {
                            // The count is an int, so incrementing past Integer.MAX_VALUE wraps to
                            // a negative number, which is reported as an overflow.
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                if (count > 1) {
                    enabled = true;
                }
            }
            backCallback.setEnabled(enabled);
        } else {
            Context context = controller.context;
            NavigatorRegistry navigatorRegistry = controller.navState.navigatorRegistry;
            // These calls throw NullPointerException early if context or the navigator registry is
            // null.
            context.getClass();
            navigatorRegistry.getClass();
            return new GraphInflater();
        }
        return unit;
    }
}
