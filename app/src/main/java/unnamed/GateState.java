/*
 * GateState holds one immutable snapshot of a question screen: the session with its items, saved
 * answers and labels, the unsent drafts, the current page and a set of UI flags. Changes are made
 * by building a new state through copy$default, whose bitmask picks which fields keep their old
 * values. The answer queries build on each other: getAnswer lays drafts over saved answers,
 * resolveAnswer adds cleared values and fallbacks, needsAnswer feeds needsApproval, and
 * describePending, canSend and buildMenuItems combine these. A null session is treated the same as
 * a session with no items and no answers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlinx.serialization.json.JsonElement;

/**
 * Immutable screen state. equals and hashCode call drafts, notes and noteText directly, so those
 * three must never be null.
 */
public final class GateState {
    public final boolean loading;
    public final String failureMessage;
    /**
     * May be null; isSent, needsAnswer, getAnswer and getItems each check it before reading
     * status, answers or items.
     */
    public final SessionData session;
    /**
     * Index into getItems(), read by currentItem.
     */
    public final int page;
    /**
     * Keyed by question id, and checked before the session's saved answers in needsAnswer and
     * getAnswer.
     */
    public final Map<String, JsonElement> drafts;
    public final Set<String> notes;
    public final boolean menuOpen;
    public final Viewer viewer;
    public final String notice;
    public final boolean busy;
    public final boolean done;
    public final String noteText;
    public final boolean unlocked;
    public final boolean askUnlock;
    public final ErrorHandler access;
    public static final int INITIAL_PAGE = 0;

    public GateState(boolean loading, String failureMessage, SessionData session, int page, Map<String, JsonElement> drafts, Set<String> notes, boolean menuOpen, Viewer viewer, String notice, boolean busy, boolean done, String noteText, boolean unlocked, boolean askUnlock, ErrorHandler access) {
        this.loading = loading;
        this.failureMessage = failureMessage;
        this.session = session;
        this.page = page;
        this.drafts = drafts;
        this.notes = notes;
        this.menuOpen = menuOpen;
        this.viewer = viewer;
        this.notice = notice;
        this.busy = busy;
        this.done = done;
        this.noteText = noteText;
        this.unlocked = unlocked;
        this.askUnlock = askUnlock;
        this.access = access;
    }

    /**
     * Mask bits 1 to 16384 follow field order. A set bit keeps the old field and ignores the
     * argument. Example: 32763 (all bits but 4) replaces only session. done has no argument of its
     * own.
     */
    public static GateState copy$default(GateState gateState, boolean loading, String failureMessage, SessionData session, int page, Map<String, JsonElement> drafts, LinkedHashSet<String> notes, boolean menuOpen, Viewer viewer, String notice, boolean busy, String noteText, boolean unlocked, boolean askUnlock, ErrorHandler access, int mask) {
        if ((mask & 1) != 0) {
            loading = gateState.loading;
        }
        if ((mask & 2) != 0) {
            failureMessage = gateState.failureMessage;
        }
        if ((mask & 4) != 0) {
            session = gateState.session;
        }
        if ((mask & 8) != 0) {
            page = gateState.page;
        }
        if ((mask & 16) != 0) {
            drafts = gateState.drafts;
        }
        // The argument is a LinkedHashSet but the field is a Set; when bit 32 is set, the old
        // state's set object is reused as is.
        Set<String> noteSet;
        if ((mask & 32) != 0) {
            noteSet = gateState.notes;
        } else {
            noteSet = notes;
        }
        if ((mask & 64) != 0) {
            menuOpen = gateState.menuOpen;
        }
        if ((mask & 128) != 0) {
            viewer = gateState.viewer;
        }
        if ((mask & 256) != 0) {
            notice = gateState.notice;
        }
        if ((mask & 512) != 0) {
            busy = gateState.busy;
        }
        // Marked done unless the current value is kept
        boolean done;
        if ((mask & 1024) != 0) {
            done = gateState.done;
        } else {
            done = true;
        }
        if ((mask & 2048) != 0) {
            noteText = gateState.noteText;
        }
        if ((mask & 4096) != 0) {
            unlocked = gateState.unlocked;
        }
        if ((mask & 8192) != 0) {
            askUnlock = gateState.askUnlock;
        }
        if ((mask & 16384) != 0) {
            access = gateState.access;
        }
        return new GateState(loading, failureMessage, session, page, drafts, noteSet, menuOpen, viewer, notice, busy, done, noteText, unlocked, askUnlock, access);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GateState)) {
            return false;
        }
        GateState other = (GateState) obj;
        // Nullable fields go through safeEquals and the three non-null ones through equals; the
        // first mismatch returns false.
        if (this.loading != other.loading || !EqualityUtils.safeEquals(this.failureMessage, other.failureMessage) || !EqualityUtils.safeEquals(this.session, other.session) || this.page != other.page || !this.drafts.equals(other.drafts) || !this.notes.equals(other.notes) || this.menuOpen != other.menuOpen || !EqualityUtils.safeEquals(this.viewer, other.viewer) || !EqualityUtils.safeEquals(this.notice, other.notice) || this.busy != other.busy || this.done != other.done || !this.noteText.equals(other.noteText) || this.unlocked != other.unlocked || this.askUnlock != other.askUnlock || !EqualityUtils.safeEquals(this.access, other.access)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false, so loading=true starts the chain
        // at 1231 * 31 = 38161.
        int hashCode = Boolean.hashCode(this.loading) * 31;
        String str = this.failureMessage;
        int i = 0;
        // Each nullable field adds 0 when null, so two states with nulls in the same places hash
        // alike, as equals requires.
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        SessionData session = this.session;
        int hashCode3 = (hashCode2 + (session != null ? session.hashCode() : 0)) * 31;
        int i2 = this.page;
        // page and the running hash go to combine with 31 as the multiplier, then the drafts hash
        // is added and the sum multiplied by 31.
        int hashCode4 = (this.drafts.hashCode() + HashUtils.combine(i2, hashCode3, 31)) * 31;
        int hashCode5 = HashUtils.combineBool((this.notes.hashCode() + hashCode4) * 31, 31, this.menuOpen);
        Viewer viewer = this.viewer;
        int hashCode6 = (hashCode5 + (viewer != null ? viewer.hashCode() : 0)) * 31;
        String str3 = this.notice;
        int hashCode7 = HashUtils.combineBool(HashUtils.combineBool(HashUtils.combineString(HashUtils.combineBool(HashUtils.combineBool((hashCode6 + (str3 != null ? str3.hashCode() : 0)) * 31, 31, this.busy), 31, this.done), 31, this.noteText), 31, this.unlocked), 31, this.askUnlock);
        ErrorHandler errorHandler = this.access;
        // i is still 0, so a null access adds nothing to the final value.
        return hashCode7 + (errorHandler != null ? errorHandler.hashCode() : i);
    }

    @Override
    public final String toString() {
        return "GateState(loading=" + this.loading + ", failed=" + this.failureMessage + ", session=" + this.session + ", page=" + this.page + ", drafts=" + this.drafts + ", notes=" + this.notes + ", menu=" + this.menuOpen + ", viewer=" + this.viewer + ", notice=" + this.notice + ", busy=" + this.busy + ", done=" + this.done + ", note=" + this.noteText + ", unlocked=" + this.unlocked + ", askUnlock=" + this.askUnlock + ", access=" + this.access + ")";
    }

    /**
     * Message for the first item that has no answer and is not merely awaiting approval of its
     * recommendation. Returns null when every item passes.
     */
    public final String describePending() {
        Question next;
        Iterator it = getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            Question candidate = (Question) it.next();
            // An item that needs approval is skipped here. Example: an unanswered "text" item with
            // a fallback is passed over, and a later unanswered item with no fallback is the one
            // returned.
            if (needsAnswer(candidate) && !needsApproval(candidate)) {
                next = candidate;
                break;
            }
        }
        if (next != null) {
            // An "approve" item can never pass needsApproval, so an unanswered one always reaches
            // here. Example: title "Budget" of type "approve" gives "Budget: hold to approve it,
            // or hold it back, before you send."
            return EqualityUtils.safeEquals(next.type, "approve") ? next.title + ": hold to approve it, or hold it back, before you send." : next.title + " has no answer yet. Answer it before you send.";
        }
        return null;
    }

    public final Question currentItem() {
        // page indexes the same list getItems returns, which is empty when there is no session.
        return (Question) ListUtils.getAt(this.page, getItems());
    }

    public final boolean isSent() {
        SessionData sessionData = this.session;
        // With no session the left side is null, which never equals Sent, so the result is false.
        return (sessionData != null ? sessionData.status : null) == SessionStatus.Sent;
    }

    /**
     * A draft counts as answered. So does a saved answer, even one marked cleared.
     */
    public final boolean needsAnswer(Question question) {
        // Only the key's presence matters, and it is tested before the session is looked at.
        if (this.drafts.containsKey(question.id)) {
            return false;
        }
        SessionData sessionData = this.session;
        // True when there is no session, no answers map, or no entry for this question id.
        return sessionData == null || sessionData.answers == null || !sessionData.answers.containsKey(question.id);
    }

    /**
     * A draft wins over a saved answer. A cleared saved answer yields null.
     */
    public final JsonElement getAnswer(Question question) {
        JsonElement draft = this.drafts.get(question.id);
        if (draft != null) {
            return draft;
        }
        SessionData sessionData = this.session;
        if (sessionData == null || sessionData.answers == null) {
            return null;
        }
        Answer savedAnswer = sessionData.answers.get(question.id);
        if (savedAnswer != null) {
            // true ^ cleared is simply !cleared, so a cleared saved answer is dropped to null
            // here.
            Answer answer = true ^ savedAnswer.cleared ? savedAnswer : null;
            if (answer == null) {
                return null;
            }
            return answer.value;
        }
        return null;
    }

    /**
     * Lookup order: draft, then saved answer, then a cleared saved answer's value, then the
     * question's fallback.
     */
    public final JsonElement resolveAnswer(Question question) {
        // Non-null here means a draft or a saved answer that is not cleared.
        JsonElement answer = getAnswer(question);
        if (answer != null) {
            return answer;
        }
        JsonElement prefill = null;
        SessionData sessionData = this.session;
        // The lookup is repeated because getAnswer hid cleared answers; any entry found at this
        // point is cleared or has a null value.
        if (sessionData != null && sessionData.answers != null) {
            Answer savedAnswer = sessionData.answers.get(question.id);
            if (savedAnswer != null) {
                prefill = savedAnswer.value;
            }
        }
        // The fallback may itself be null, so the result can still be null.
        return prefill != null ? prefill : question.fallback;
    }

    /**
     * Only unanswered, unlocked, non-"approve" questions that carry a fallback need approval.
     */
    public final boolean needsApproval(Question question) {
        // needsAnswer is checked first, so a draft or saved answer ends approval at once;
        // "approve" questions are left out so describePending still reports them.
        return needsAnswer(question) && question.fallback != null && !question.locked && !EqualityUtils.safeEquals(question.type, "approve");
    }

    /**
     * Always true once sent or for non-"approve" questions. Otherwise the current answer must
     * count as approved.
     */
    public final boolean canSend(Question question) {
        // isSent short-circuits, so after sending no answer is looked up.
        return isSent() || !EqualityUtils.safeEquals(question.type, "approve") || ApprovalStateKt.isApproved(getAnswer(question));
    }

    /**
     * Never null: empty when there is no session or no items.
     */
    public final List<Question> getItems() {
        List<Question> list;
        SessionData sessionData = this.session;
        if (sessionData != null) {
            list = sessionData.items;
        } else {
            list = null;
        }
        // Kotlin's shared empty list stands in for a missing session or item list.
        return list == null ? EmptyList.INSTANCE : list;
    }

    /**
     * One entry per item, in order. The label comes from the session labels at the same index, or
     * "label: —" when absent. Before sending, an item needing approval shows its recommendation
     * and is flagged true.
     */
    public final ArrayList buildMenuItems() {
        Iterable items = getItems();
        // The capacity comes from sizeOrDefault with 10 as its default argument.
        ArrayList destination = new ArrayList(CollectionUtils.sizeOrDefault(items, 10));
        int index = 0;
        for (Object item : items) {
            // nextIndex is taken first so index stays the position of the current item for the
            // label lookup.
            int nextIndex = index + 1;
            // Guards the index against int overflow past Integer.MAX_VALUE items.
            if (index < 0) {
                MathUtils.throwIndexOverflow();
                throw null;
            }
            Question it = (Question) item;
            SessionData sessionData = this.session;
            List labels;
            String choice;
            // Labels are matched by position. Example: three items and two labels leave the third
            // item with "title: —".
            if (sessionData == null || (labels = sessionData.labels) == null || (choice = (String) ListUtils.getAt(index, labels)) == null) {
                choice = it.title + ": —";
            }
            // Once the session is sent, every entry falls to the else branch and is flagged false.
            if (!isSent() && needsApproval(it)) {
                String str;
                if (it.recommendation != null) {
                    str = it.recommendation;
                } else {
                    // Example: an item titled "Budget" with no recommendation shows "Budget: the
                    // recommendation".
                    str = "the recommendation";
                }
                destination.add(new MenuItem(it.title + ": " + str, true));
            } else {
                destination.add(new MenuItem(choice, false));
            }
            index = nextIndex;
        }
        return destination;
    }
}
