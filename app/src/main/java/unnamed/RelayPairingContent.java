/*
 * Renders one of six relay settings sections as a composable two-argument function, with kind
 * choosing the section. Kind 0 and every kind above 4 hand the whole section to an AppUtils
 * helper. Kinds 1 to 4 draw their own rows: relay and phone info with an unpair button, quiet-hour
 * switch and times, the project checklist, and read-aloud with voice speed. Those four skip their
 * body based on the change mask. They build each click handler once per composer slot and reuse it
 * until onAction changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable sections of the relay settings, chosen by {@code kind}. */
public class RelayPairingContent implements Function2 {

  public final byte kind;
  public final RelayInfo relay;
  public final ClickCallback onAction;

  public RelayPairingContent(RelayInfo relay, ClickCallback onAction, byte kind) {
    this.kind = kind;
    this.relay = relay;
    this.onAction = onAction;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    String message = null;
    EmptyMarker empty = SlotDefaults.empty;
    UnitValue unit = UnitValue.instance;
    switch (kind) {
      case 0: {
        Composer composer = (Composer) composerArg;
        // Passes Flags.changed(1) instead of the incoming mask, so the helper makes its own skip
        // decision. relay must be a SettingsState, or the cast throws ClassCastException.
        AppUtils.quietHoursEditor((SettingsState) relay, onAction, composer, Flags.changed(1));
        return unit;
      }
      case 1: {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Bit 1 forces the body to run. Otherwise it runs unless the low two bits are exactly 2,
        // e.g. changed = 2 skips to the group end, while 0 or 3 runs.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
          String relayLabel = relay.relayLabel;
          String relayDetail = relay.relayDetail;
          // An empty relayDetail is passed as null rather than as an empty string; a non-empty
          // detail is passed unchanged.
          AppUtils.infoRow("Relay", relayLabel, relayDetail.length() == 0 ? null : relayDetail, null, composer, 6, 8);
          AppUtils.infoRow("This phone", relay.phoneName, null, null, composer, 6, 12);
          boolean callbackChanged = composer.changed(onAction);
          Object unpair = composer.rememberedValue();
          // The unpair action is rebuilt only when onAction differs from the previous composition
          // or the slot is still empty, so other recompositions reuse the same object.
          if (callbackChanged || unpair == empty) {
            unpair = new ForwardingAction(onAction, (byte) 16);
            composer.updateRememberedValue(unpair);
          }
          Buttons.button("Unpair", (Function0) unpair, null, ButtonTone.Danger, false, null, null, false, composer, 3078, 244);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      case 2: {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
          QuietHours quietHours = relay.quietHours;
          boolean muted = quietHours.muted;
          boolean callbackChanged = composer.changed(onAction);
          Object toggle = composer.rememberedValue();
          if (callbackChanged || toggle == empty) {
            toggle = new ForwardingCallback(onAction, (byte) 15);
            composer.updateRememberedValue(toggle);
          }
          AppUtils.switchRow("No sound", muted, (ClickCallback) toggle, "Everything still arrives, silently", composer, 3078, 0);
          // Each time label gets a space and the › sign appended, so a start value s shows as s
          // followed by " ›".
          String from = quietHours.start + " \u203a";
          boolean fromChanged = composer.changed(onAction);
          Object pickFrom = composer.rememberedValue();
          if (fromChanged || pickFrom == empty) {
            pickFrom = new ForwardingAction(onAction, (byte) 12);
            composer.updateRememberedValue(pickFrom);
          }
          AppUtils.infoRow("From", from, null, (Function0) pickFrom, composer, 6, 4);
          String to = quietHours.end + " \u203a";
          boolean toChanged = composer.changed(onAction);
          Object pickTo = composer.rememberedValue();
          if (toChanged || pickTo == empty) {
            pickTo = new ForwardingAction(onAction, (byte) 13);
            composer.updateRememberedValue(pickTo);
          }
          AppUtils.infoRow("To", to, null, (Function0) pickTo, composer, 6, 4);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      case 3: {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
          // Fixed-key replace groups keep the varying number of project rows, and the optional
          // message below them, in their own slot ranges across recompositions.
          composer.startReplaceGroup(-755106276);
          Iterable projects = relay.projects;
          Set selected = relay.selectedProjects;
          // Without a loaded project list, show the selected ids by themselves.
          if (projects == null) {
            Iterable ids = ListOps.sorted((Iterable) selected);
            // With selected ids {b, a}, the sorted list gives rows for a and then b, each a
            // Project whose name and id are both the id. 10 is the fallback capacity passed to
            // SizeOps.sizeOrDefault.
            ArrayList list = new ArrayList<>(SizeOps.sizeOrDefault(ids, 10));
            for (String id : (Iterable<String>) ids) {
              list.add(new Project(id, id));
            }
            projects = list;
          }
          for (Project project : (Iterable<Project>) projects) {
            String name = project.name;
            String id = project.id;
            // An empty name falls back to the id, e.g. a project with id p1 and name "" is
            // labelled p1.
            String label = name.length() == 0 ? id : name;
            boolean checked = selected.contains(id);
            // Uses | rather than ||, so both change checks run on every row. The toggle is rebuilt
            // when onAction or this project instance changes.
            boolean inputsChanged = composer.changed(onAction) | composer.changedInstance(project);
            Object toggle = composer.rememberedValue();
            if (inputsChanged || toggle == empty) {
              toggle = new ProjectToggle(onAction, project, (byte) 9);
              composer.updateRememberedValue(toggle);
            }
            AppUtils.switchRow(label, checked, (ClickCallback) toggle, null, composer, 0, 8);
          }
          composer.endGroup(false);
          // The message rereads relay.projects, not the local list, so a fallback list built from
          // selected ids still shows the loading text. A read failure takes precedence over both
          // the loading text and the empty text.
          if (relay.projectsFailed) {
            message = "The list of projects could not be read";
          } else {
            List loaded = relay.projects;
            if (loaded == null) {
              message = "Reading the projects\u2026";
            } else if (loaded.isEmpty()) {
              message = "The relay has no projects";
            }
          }
          // Each branch opens a group under its own key, and the group is closed below, so showing
          // or hiding the message swaps groups instead of shifting slots.
          if (message != null) {
            composer.startReplaceGroup(-1932922208);
            TypeStyle style = AppTheme.type.caption;
            Texts.text(message, null, AppTheme.colors.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
          } else {
            composer.startReplaceGroup(-1932853977);
          }
          composer.endGroup(false);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      case 4: {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
          boolean readAloud = relay.readAloud;
          boolean callbackChanged = composer.changed(onAction);
          Object toggle = composer.rememberedValue();
          if (callbackChanged || toggle == empty) {
            toggle = new ForwardingCallback(onAction, (byte) 13);
            composer.updateRememberedValue(toggle);
          }
          AppUtils.switchRow("Read new questions aloud", readAloud, (ClickCallback) toggle, null, composer, 6, 8);
          TypeStyle style = AppTheme.type.caption;
          Texts.text("Voice speed", null, AppTheme.colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 131066);
          EnumEntryList speeds;
          // The labels follow VoiceSpeed.entries, which is declaration order, so the ordinal below
          // indexes the matching label. For example, a speed with ordinal 1 selects the second
          // segment.
          ArrayList labels = new ArrayList<>(SizeOps.sizeOrDefault(speeds = VoiceSpeed.entries, 10));
          for (VoiceSpeed speed : (Iterable<VoiceSpeed>) speeds) {
            labels.add(speed.label);
          }
          int selectedIndex = relay.voiceSpeed.ordinal();
          boolean selectChanged = composer.changed(onAction);
          Object select = composer.rememberedValue();
          if (selectChanged || select == empty) {
            select = new ForwardingCallback(onAction, (byte) 14);
            composer.updateRememberedValue(select);
          }
          Pickers.segmented(labels, selectedIndex, (ClickCallback) select, null, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      default: {
        Composer composer = (Composer) composerArg;
        AppUtils.unpairConfirm((SettingsState) relay, onAction, composer, Flags.changed(1));
        return unit;
      }
    }
  }

  /**
   * The int argument is not stored; the result is the same as with the other constructor.
   */
  public RelayPairingContent(RelayInfo relay, ClickCallback onAction, int unused, byte kind) {
    this.kind = kind;
    this.relay = relay;
    this.onAction = onAction;
  }
}
