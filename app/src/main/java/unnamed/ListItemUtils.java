/*
 * Stateless helpers that turn inbox messages into list-ready data. They build action buttons with
 * one highlighted lead, look up icons and step tones for enum values, and format relative-time and
 * subtitle strings. They also flatten messages into a list with a day header before each run of
 * same-day items. Formatting and grouping take the current time and zone as arguments rather than
 * reading the clock, so the same inputs always give the same output.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ListItemUtils {
  /**
   * Gives labels such as "Mon 3 Mar", always in English whatever the device locale is.
   */
  public static final DateTimeFormatter dayFormatter =
      DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH);

  public static final ArrayList<ActionButton> buildActionButtons(InboxMessage item) {
    // Actions of an unknown type get no button.
    Iterable actions = item.actions;
    ArrayList known = new ArrayList<>();
    for (Object action : actions) {
      if (((ItemAction) action).type != ActionType.Unknown) {
        known.add(action);
      }
    }
    // Both the lead search and the final button order use this comparator order, so the lead is
    // the earliest match in it.
    List sorted = CollectionUtils.sortedWith(known, new ActionComparator((byte) 10));
    // The recommended action leads; without one, the first primary action does.
    ItemAction recommended = null;
    Iterator it = sorted.iterator();
    while (it.hasNext()) {
      ItemAction action = (ItemAction) it.next();
      if (action.recommended) {
        recommended = action;
        break;
      }
    }
    // The Primary-style fallback applies only when no action is marked recommended. If neither
    // exists, no button is shown as Primary.
    if (recommended == null) {
      Iterator it2 = sorted.iterator();
      while (it2.hasNext()) {
        ItemAction action = (ItemAction) it2.next();
        if (action.style == ActionStyle.Primary) {
          recommended = action;
          break;
        }
      }
    }
    // The list is presized from the sorted list's size, or from 10 when that size isn't known.
    ArrayList<ActionButton> buttons = new ArrayList<>(CollectionsJVM.collectionSizeOrDefault(sorted, 10));
    for (Object element : sorted) {
      ItemAction entity = (ItemAction) element;
      // The lead gets the Primary button style, a Danger-style action gets Danger, and every other
      // action gets Plain.
      ButtonStyle hierarchy = entity == recommended ? ButtonStyle.Primary : entity.style == ActionStyle.Danger ? ButtonStyle.Danger : ButtonStyle.Plain;
      // A recommended action is badged only when there are at most two actions; others show their own badge.
      String badge = entity.recommended ? (sorted.size() <= 2 ? "recommended" : null) : entity.badge;
      // Only the lead and Plain- or Primary-style actions are enabled. For example, a Danger
      // action that is not the lead is disabled.
      boolean enabled = entity == recommended || entity.style == ActionStyle.Plain || entity.style == ActionStyle.Primary;
      ActionButton actionButton = new ActionButton(entity, hierarchy, badge, enabled);
      buttons.add(actionButton);
    }
    return buttons;
  }

  public static final VectorIcon iconFor(IconKind iconKind) {
    // A null kind maps to -1 and returns null. Any ordinal that is not mapped goes to Log2.fail.
    switch (iconKind == null ? -1 : ItemSwitchMaps.$SwitchMap$unnamed$IconKind[iconKind.ordinal()]) {
      case -1: return null;
      case 1: return (VectorIcon) IconPaths.homeIcon.getValue();
      case 2: return (VectorIcon) IconPaths.starIcon.getValue();
      case 3: return (VectorIcon) IconPaths.moreIcon.getValue();
      case 4: return (VectorIcon) IconPaths.closeIcon.getValue();
      case 5: return (VectorIcon) IconPaths.copyIcon.getValue();
      default: Log2.fail(); return null;
    }
  }

  public static final StepTone toTagStyle(StepKind stepKind) {
    // Same lookup pattern as iconFor: null gives null, and an ordinal that is not mapped goes to
    // Log2.fail.
    switch (stepKind == null ? -1 : ItemSwitchMaps.$SwitchMap$unnamed$StepKind[stepKind.ordinal()]) {
      case -1: return null;
      case 1: return StepTone.Question;
      case 2: return StepTone.Stopped;
      case 3: return StepTone.Done;
      case 4: return StepTone.Proto;
      case 5: return StepTone.Neutral;
      default: Log2.fail(); return null;
    }
  }

  /** "now" / "4 min" / "2 h" / "3 d"; null when the timestamp can't be parsed */
  public static final String formatRelativeTime(String iso, long nowEpochMs) {
    Instant instant = JsonHolder.parseTimestamp(iso);
    if (instant == null) return null;
    long ageMs = nowEpochMs - instant.toEpochMilli();
    // Timestamps in the future are clamped to zero, so they show as "now".
    if (ageMs < 0) ageMs = 0;
    // Integer division truncates at each step. For example, 59 seconds gives "now", 125 minutes
    // gives "2 h" and 4300 minutes gives "2 d".
    long minutes = ageMs / 60_000;
    if (minutes < 1) return "now";
    if (minutes < 60) return minutes + " min";
    if (minutes < 1_440) return (minutes / 60) + " h";
    return (minutes / 1_440) + " d";
  }

  /** Parts only where data exists */
  public static final String buildSubtitle(InboxMessage item) {
    String titlePart = item.title;
    // Blank titles and author names are treated as missing so they add no empty parts.
    if (titlePart == null || StringChecks.isBlank(titlePart)) titlePart = null;
    Assignee assignee = item.assignee;
    String authorPart;
    if (assignee == null || (authorPart = assignee.name) == null || StringChecks.isBlank(authorPart)) authorPart = null;
    Progress progressPart = item.progress;
    String actualStepPart = null;
    if (progressPart != null) {
      Integer current = progressPart.current;
      int total = progressPart.total;
      // A known current step gives "2 of 5". Without one, only a total above 1 gives "5 steps",
      // and a total of 1 adds nothing.
      if (current != null) {
        actualStepPart = current + " of " + total;
      } else if (total > 1) {
        actualStepPart = total + " steps";
      }
    }
    String[] strArr = { titlePart, authorPart, actualStepPart };
    // Joins the non-null parts with " · ". For example, title "Fix", no assignee and progress 2 of
    // 5 give "Fix · 2 of 5".
    return CollectionUtils.joinToString(ArrayUtils.filterNotNull(strArr),
        " · ", null, null, null, 62);
  }

  /** Stable order, one header per day */
  public static final ArrayList<ListEntry> groupByDay(List items, long nowEpochMs,
                                                      ZoneId zone) {
    // "Today" is decided in the given zone, so the same instant can fall on different days in
    // different zones.
    LocalDate today = Instant.ofEpochMilli(nowEpochMs).atZone(zone).toLocalDate();
    // The extra 4 slots leave some room for day headers without regrowing the list.
    ArrayList<ListEntry> out = new ArrayList<>(items.size() + 4);
    LocalDate lastDay = null;
    Iterator it = items.iterator();
    while (it.hasNext()) {
      InboxMessage item = (InboxMessage) it.next();
      Instant instant = JsonHolder.parseTimestamp(item.timestamp);
      LocalDate localDate;

      if (instant == null) {
        localDate = null;
      } else {
        ZonedDateTime atZone = instant.atZone(zone);
        localDate = atZone == null ? null : atZone.toLocalDate();
      }
      LocalDate day = localDate;
      // An unparseable timestamp keeps the item in the previous item's day, or puts it in today
      // when it is the first item, so it never starts its own header after the first.
      if (day == null) {
         if (lastDay == null) {
            day = today;
         } else {
            day = lastDay;
         }
      }

      // A header is added whenever the day differs from the previous item's day. A day that comes
      // back after another day, such as today, yesterday, today, gets a second header.
      if (!Equality.safeEquals(day, lastDay)) {
        String label;
        if (day.equals(today)) {
          label = "Today";
        } else if (day.equals(today.minusDays(1L))) {
          label = "Yesterday";
        } else {
          label = dayFormatter.format(day);
        }
        // The key is "day-" followed by LocalDate.toString, the ISO year-month-day form, so every
        // date has a distinct key.
        String key = "day-" + day;
        out.add(new DayHeader(label, key));
        lastDay = day;
      }
      out.add(new ItemEntry(item));
    }
    return out;
  }
}
