/*
 * Sets up the activity's window, content and intent handling. Before super.onCreate runs, onCreate
 * picks a cached WindowBinder by SDK level and makes sure the decor view carries one hidden
 * OverlayView tagged with it. It then runs the WindowInstaller and applies the binder to the
 * window. Pair links become ConnectionState requests on the PairingRepository. Open intents become
 * OpenRequests, which may first pass the lock gate. Both kinds are handled on first creation and
 * on every onNewIntent. onStart and onStop toggle the sync repository's appVisible flag, and
 * onStop also relocks the gate.
 */
package go.lab.inbox;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlinx.serialization.DeserializationStrategy;

import unnamed.AppComponent;
import unnamed.Api30Compat;
import unnamed.Api35Compat;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.ColorState;
import unnamed.CompatStrategy;
import unnamed.CompatUtils;
import unnamed.ComposeHost;
import unnamed.ContentHolder;
import unnamed.Factory;
import unnamed.Failure;
import unnamed.JsonHolder;
import unnamed.OpenAction;
import unnamed.OpenRequest;
import unnamed.NotificationPrompt;
import unnamed.OverlayView;
import unnamed.ConnectionState;
import unnamed.Paired;
import unnamed.PairingRepository;
import unnamed.ResultCallback;
import unnamed.SyncCursor;
import unnamed.StateCell;
import unnamed.StateCells;
import unnamed.StateHolder;
import unnamed.StringUtil;
import unnamed.UnlockState;
import unnamed.WindowBinder;
import unnamed.WindowInstaller;

/** Hosts the app's UI and handles pairing and open links. */
public final class MainActivity extends BaseActivity {
    public static final int NO_FLAGS;
    public final StateCell state = StateCells.of(0);

    static {
        NO_FLAGS = 0;
    }

    /**
     * Casts the Application to App. A null application raises the NullPointerException written
     * here, and any other Application subclass fails the cast.
     */
    public final AppComponent getContainer() {
        Application application = this.getApplication();
        if (application == null) {
            throw new NullPointerException("null cannot be cast to non-null type go.lab.inbox.App");
        } else {
            return ((App) application).getContainer();
        }
    }

    /**
     * Accepts only URIs with scheme inbox and host pair. It ignores them once pairing is already
     * Paired, so on this path a repeated link cannot replace an existing pairing.
     */
    public final void handlePairLink(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                if (!Checks.areEqual(data.getScheme(), "inbox") || !Checks.areEqual(data.getHost(), "pair")) {
                    return;
                }

                if (this.getContainer().getPairing().state.getValue() instanceof Paired) {
                    return;
                }

                PairingRepository pairing = this.getContainer().getPairing();
                // A missing relay or code parameter becomes an empty string, which the blank check
                // below rejects. For example, a link with relay set but code blank posts nothing.
                String relay = data.getQueryParameter("relay");
                if (relay == null) {
                    relay = "";
                }

                String code = data.getQueryParameter("code");
                if (code == null) {
                    code = "";
                }

                if (!StringUtil.isBlank(relay) && !StringUtil.isBlank(code)) {
                    pairing.pairRequests.update(null, new ConnectionState(relay, code));
                }
            }
        }

    }

    /**
     * Only intents with action go.lab.inbox.OPEN and a JSON extra named open are considered, and
     * that extra must decode as a SyncCursor.
     */
    public final void handleOpenLink(Intent intent) {
        OpenRequest open = null;
        String action = intent != null ? intent.getAction() : null;
        if (Checks.areEqual(action, "go.lab.inbox.OPEN")) {
            String routeJson = intent.getStringExtra("open");
            if (routeJson != null) {
                Object decoded;
                try {
                    decoded = (SyncCursor) JsonHolder.json.decodeFromString((DeserializationStrategy) SyncCursor.Companion.serializer(), routeJson);
                } catch (Throwable e) {
                    decoded = new Failure(e);
                }
                SyncCursor route = (SyncCursor) (decoded instanceof Failure ? null : decoded);
                if (route != null) {
                    // The item extra may be absent, leaving itemId null; unlock defaults to false.
                    open = new OpenRequest(route, intent.getStringExtra("item"), intent.getBooleanExtra("unlock", false));
                }
            }
        }

        if (open != null) {
            String itemId = open.itemId;
            OpenAction openAction = new OpenAction(this, open, (byte) 28);
            // Unlock is demanded only when an item id is present, so an intent with unlock true
            // but no item opens directly. Otherwise openAction runs once the lock gate reports
            // back through ResultCallback.
            if (open.unlock && itemId != null) {
                this.getContainer().lockGate.requireUnlock(this, itemId, new ResultCallback(openAction, (byte) 17));
            } else {
                openAction.run();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        StateHolder lockState = new StateHolder(new Factory((byte) 27));
        StateHolder splashState = new StateHolder(new Factory((byte) 27));
        View view = this.getWindow().getDecorView();
        view.getClass();
        // The strategy is chosen once per process and cached in CompatUtils.windowCompat. API 35
        // and up gets Api35Compat, 30 to 34 gets Api30Compat, and older versions get the base
        // CompatStrategy.
        CompatStrategy compat = CompatUtils.windowCompat;
        if (compat == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                compat = new Api35Compat();
            } else if (sdk >= 30) {
                compat = new Api30Compat();
            } else {
                compat = new CompatStrategy();
            }
            CompatUtils.windowCompat = compat;
        }
        WindowBinder binder = compat;
        WindowInstaller installer = new WindowInstaller(binder, lockState, splashState, this, view, (byte) 1);
        // The decor view is treated as a ViewGroup; the cast throws ClassCastException if it is
        // not one.
        ViewGroup root = (ViewGroup) view;

        // Adds the hidden installer view unless the decor view already carries one.
        int i = 0;
        while (true) {
            if (i >= root.getChildCount()) {
                Context context = root.getContext();
                // The overlay is tagged with the binder, which is what the instanceof check below
                // detects. Visibility 8 is View.GONE and setWillNotDraw skips drawing, so the
                // overlay takes no space and paints nothing.
                View overlay = new OverlayView(installer, context);
                overlay.setTag(binder);
                overlay.setVisibility(8);
                overlay.setWillNotDraw(true);
                root.addView(overlay);
                break;
            }
            int next = i + 1;
            View child = root.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof WindowBinder) {
                break;
            }
            i = next;
        }

        installer.run();
        Window window = this.getWindow();
        binder.apply(window);

        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated while getIntent still returns
        // the launching intent, so skipping here keeps the same pair or open link from being
        // handled twice.
        if (savedInstanceState == null) {
            this.handlePairLink(this.getIntent());
            this.handleOpenLink(this.getIntent());
        }
        ContentHolder func = new ContentHolder(this, (byte) 0);
        ComposeHost.setContent(this, new ColorState(-1899142813, true, func));
        NotificationPrompt.start(this, this.getContainer().preferences());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // Intents delivered to the running instance go through the same pair and open handling as
        // the launching intent.
        this.handlePairLink(intent);
        this.handleOpenLink(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Marks the UI as visible in the sync repository until the matching onStop clears it.
        this.getContainer().getSyncRepository().appVisible.update(null, Boolean.TRUE);
    }

    @Override
    public final void onStop() {
        this.getContainer().getSyncRepository().appVisible.update(null, Boolean.FALSE);
        // The lock gate is reset to LOCKED on every stop, after visibility is cleared and before
        // super.onStop.
        this.getContainer().lockGate.state.update(null, UnlockState.LOCKED);
        super.onStop();
    }
}
