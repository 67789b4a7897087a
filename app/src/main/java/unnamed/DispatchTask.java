/*
 * A single Runnable that carries four untyped slots plus a kind byte set by whichever constructor
 * built it, and run() casts the slots back according to that kind. Kind 0 invokes an action
 * callback, optionally inside a trace section, and reports success or failure to a state holder
 * and then a completer. Kind 1 cancels one work spec on every scheduler in a list, then schedules
 * work through WorkSchedulers with that same list. Kind 2 checks a WebView page URL, parses a JSON
 * bridge message, validates its fields and posts at most one event to a ValueBox.
 */
package unnamed;

import android.os.Trace;
import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class DispatchTask implements Runnable {
    // Selects which of the three tasks run() performs
    public final byte kind;

    /**
     * Holds the string for kinds 0 and 2 and the scheduler list for kind 1; the meaning of every
     * slot depends on kind, so the casts in run() are valid only for the constructor that filled
     * them.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public DispatchTask(Operations operations, String str, ActionCallback actionCallback, StateHolder stateHolder, Completer completer) {
        this.kind = (byte) 0;
        this.first = str;
        this.second = actionCallback;
        this.third = stateHolder;
        this.fourth = completer;
    }

    /**
     * The message is stored in first, the same slot kind 0 uses for its string, and the config,
     * view and box fill the remaining slots.
     */
    public DispatchTask(WebViewConfig webViewConfig, WebView webView, String message, ValueBox valueBox) {
        this.kind = (byte) 2;
        this.second = webViewConfig;
        this.third = webView;
        this.first = message;
        this.fourth = valueBox;
    }

    public DispatchTask(List schedulers, WorkId workId, WorkConfiguration configuration, WorkDatabase workDatabase) {
        this.kind = (byte) 1;
        this.first = schedulers;
        this.second = workId;
        this.third = configuration;
        this.fourth = workDatabase;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched exactly; kind 2 and any other value fall through to the WebView
        // branch.
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                ActionCallback actionCallback = (ActionCallback) this.second;
                StateHolder stateHolder = (StateHolder) this.third;
                Completer completer = (Completer) this.fourth;
                // Read once so that beginSection and endSection stay paired even if tracing
                // changes state while the callback runs.
                boolean traced = TraceSupport.isEnabled();
                try {
                    if (traced) {
                        Trace.beginSection(TraceLabels.sectionName(str));
                    }
                    // Any Throwable from the callback becomes a FailureState; in both outcomes the
                    // state holder is posted before the completer is completed, and the returns
                    // still pass through the finally that closes the trace section.
                    try {
                        actionCallback.invoke();
                        SuccessState successState = Operations.SUCCESS;
                        stateHolder.post(successState);
                        completer.complete(successState);
                        return;
                    } catch (Throwable th) {
                        stateHolder.post(new FailureState(th));
                        completer.completeExceptionally(th);
                        return;
                    }
                } finally {
                    if (traced) {
                        Trace.endSection();
                    }
                }
            case 1:
                List<WorkScheduler> list = (List) this.first;
                WorkId workId = (WorkId) this.second;
                WorkConfiguration configuration = (WorkConfiguration) this.third;
                WorkDatabase workDatabase = (WorkDatabase) this.fourth;
                // Each scheduler cancels the spec before the schedule call receives the same list.
                for (WorkScheduler scheduler : list) {
                    scheduler.cancel(workId.specId);
                }
                WorkSchedulers.schedule(configuration, workDatabase, list);
                return;
            default:
                WebViewConfig webViewConfig = (WebViewConfig) this.second;
                WebView webView = (WebView) this.third;
                String str2 = (String) this.first;
                ValueBox valueBox = (ValueBox) this.fourth;
                // A null URL is checked as the empty string.
                String url = webView.getUrl();
                if (webViewConfig.allows(url == null ? "" : url)) {
                    IdPattern idPattern = BridgeMessages.ID_PATTERN;
                    Object event = null;
                    // Oversized messages are dropped without parsing
                    if (str2.length() <= 2000) {
                        Object parsed;
                        try {
                            JsonFormat json = JsonHolder.JSON;
                            // Decoding errors are caught, wrapped and turned into null just below,
                            // so malformed JSON produces no event instead of an exception.
                            parsed = (JsonValue) json.decode(JsonValueSerializer.INSTANCE, str2);
                        } catch (Throwable th) {
                            parsed = new ResultFailure(th);
                        }
                        if (parsed instanceof ResultFailure) {
                            parsed = null;
                        }
                        // Only a top-level JSON object is accepted; a JSON array or primitive
                        // leaves message null and no event is posted.
                        JsonObjectValue message = parsed instanceof JsonObjectValue ? (JsonObjectValue) parsed : null;
                        if (message != null) {
                            String session = BridgeMessages.readString(message, "session");
                            // A session, when present, has to be a valid id
                            if (!message.containsKey("session")
                                    || (session != null && BridgeMessages.ID_PATTERN.matches(session))) {
                                // When the session key is absent, session stays null and is passed
                                // as null into SentEvent or AnsweredEvent.
                                String type = BridgeMessages.readString(message, "type");
                                if (type != null) {
                                    // Unrecognised type strings match no case and leave event
                                    // null.
                                    switch (type) {
                                        case "sent":
                                            event = new SentEvent(session);
                                            break;
                                        case "tap":
                                            String selector = BridgeMessages.readString(message, "selector");
                                            // A selector must be present, not blank and at most
                                            // 400 characters long, otherwise the tap is rejected.
                                            if (selector == null || StringChecks.isBlank(selector) || selector.length() > 400) {
                                                selector = null;
                                            }
                                            Object viewportValue = message.get("viewport");
                                            JsonPrimitiveValue viewport = viewportValue instanceof JsonPrimitiveValue
                                                    ? (JsonPrimitiveValue) viewportValue : null;
                                            Integer viewportWidth;
                                            if (viewport != null) {
                                                // A quoted viewport is refused even if its text is
                                                // numeric: "800" as a JSON string is rejected while
                                                // the number 800 is accepted.
                                                if (viewport.isString()) {
                                                    viewport = null;
                                                }
                                                if (viewport != null) {
                                                    NumberRules numberRules = NumberParsing.INSTANCE;
                                                    Double parsedWidth = StringParsing.toDoubleOrNull(viewport.content());
                                                    if (parsedWidth != null) {
                                                        // The cast truncates toward zero and the accepted
                                                        // range is 1 to 20000 inclusive: 1280.9 gives 1280,
                                                        // 0.5 gives 0 and is rejected, 20000.7 gives 20000
                                                        // and is kept.
                                                        int width = (int) parsedWidth.doubleValue();
                                                        viewportWidth = width;
                                                        if (1 > width || width >= 20001) {
                                                            viewportWidth = null;
                                                        }
                                                    } else {
                                                        viewportWidth = null;
                                                    }
                                                } else {
                                                    viewportWidth = null;
                                                }
                                            } else {
                                                viewportWidth = null;
                                            }
                                            Double x = BridgeMessages.readCoordinate(message, "x");
                                            Double y = BridgeMessages.readCoordinate(message, "y");
                                            Double px = BridgeMessages.readRelativeCoordinate(message, "px");
                                            Double py = BridgeMessages.readRelativeCoordinate(message, "py");
                                            // A TapEvent is built only when all six fields passed
                                            // their checks; any single failure drops the whole
                                            // tap.
                                            if (selector != null && viewportWidth != null && x != null && y != null
                                                    && px != null && py != null) {
                                                event = new TapEvent(selector, x, y, px, py, viewportWidth);
                                            }
                                            break;
                                        case "answered":
                                            String step = BridgeMessages.readString(message, "step");
                                            // The step must be a non-null string matching
                                            // ID_PATTERN, the same rule that applies to a present
                                            // session.
                                            if (step == null || !BridgeMessages.ID_PATTERN.matches(step)) {
                                                step = null;
                                            }
                                            if (step != null) {
                                                event = new AnsweredEvent(step, session);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Only a message that passed every check reaches the box; everything else is
                    // ignored silently.
                    if (event != null) {
                        valueBox.post(event);
                    }
                    return;
                }
                // A URL rejected by the config returns before any length check or parsing.
                return;
        }
    }
}
