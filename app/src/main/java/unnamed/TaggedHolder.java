/*
 * A general-purpose two-slot holder: each instance carries a byte tag plus two untyped fields, and
 * the constructor that built it decides what those fields hold. A method therefore works only on
 * an instance whose slots match the casts it performs, and a mismatch fails with
 * ClassCastException. The methods cover unrelated jobs that share this storage: a cross-process
 * file lock, handing message intents to a bound service with an optional wake lock, building inbox
 * notifications and their pending intents, walking layout nodes to report positions, text cursor
 * boundaries, serializer caches and transport backend lookup. Only the serializer caches and
 * toString read the tag to choose between storage layouts; every other method assumes its layout.
 * The only static state the class declares is the service connection and the lock that guards its
 * one-time creation.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.drawable.IconCompat;

import kotlinx.serialization.SerializationStrategy;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import go.lab.inbox.App;
import go.lab.inbox.MainActivity;
import go.lab.inbox.notify.ActionReceiver;
import go.lab.inbox.ui.voice.VoiceActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaggedHolder implements TextSegmentFinder, EmojiSpanCallback, InstantParseResult, CountPruner, ContentComparer {
   /**
    * Shared by every instance and created lazily by sendToService; read and written only while
    * holding CONNECTION_LOCK, so concurrent callers end up with the same binder.
    */
   public static ServiceConnectionBinder connection;
   public static final Object CONNECTION_LOCK = new Object();
   /**
    * Set once by the constructor; cachedSerializer, cachedParameterizedSerializer and toString
    * switch on it, while the other methods rely on the slots having been filled by the matching
    * constructor.
    */
   public final byte kind;
   public Object first;
   public Object second;

   /**
    * Kind 27 gets two ScopeSets and kind 29 gets a NodeVector with 16 UiNode slots, leaving second
    * null, which flushPending treats as having no snapshot array yet. Every other tag falls to the
    * default and gets two empty IntStacks.
    */
   public TaggedHolder(byte kind) {
      this.kind = kind;
      switch (kind) {
      case 27:
         this.first = new ScopeSet();
         this.second = new ScopeSet();
         return;
      case 29:
         this.first = new NodeVector(new UiNode[16]);
         return;
      default:
         this.first = new IntStack(0);
         this.second = new IntStack(0);
         return;
      }
   }

   // Takes a file lock shared between processes; returns null when it cannot be taken.
   public static TaggedHolder acquireProcessLock(Context context) {
      // Both handles start as null so the cleanup after the catch can tell how far acquisition got
      // before it failed.
      FileChannel channel = null;
      FileLock lock = null;

      try {
         // The lock file lives in the app's private files directory, so every process of the same
         // app opens the same path and contends for the same lock.
         File file = new File(context.getFilesDir(), "generatefid.lock");
         channel = (new RandomAccessFile(file, "rw")).getChannel();
         // FileChannel.lock blocks until an exclusive lock over the whole file is granted. It
         // throws OverlappingFileLockException if this process already holds an overlapping lock
         // on it.
         lock = channel.lock();
         // On success the channel goes in first and the lock in second, which is the layout
         // releaseLock casts back to; the caller must call releaseLock to free it.
         return new TaggedHolder(channel, lock, (byte)14);
      } catch (IOException | Error | OverlappingFileLockException e) {
         Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
      }

      // This cleanup runs only when the try did not return, releasing whatever was obtained before
      // the failure, in reverse order: lock first, then channel.
      if (lock != null) {
         try {
            lock.release();
         } catch (IOException ignored) {
         }
      }

      if (channel != null) {
         try {
            channel.close();
         } catch (IOException ignored) {
         }
      }

      return null;
   }

   /**
    * Returns a task for the delivery. In wakeful mode it returns an already-completed task with -1
    * and does not wait for the service; otherwise it returns the send task continued through a
    * TaggedCallback.
    */
   public static PendingTask sendToService(Context context, Intent intent, boolean wakeful) {
      // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
      // this tag.
      if (Log.isLoggable("FirebaseMessaging", 3)) {
         Log.d("FirebaseMessaging", "Binding to service");
      }

      ServiceConnectionBinder binder;
      // Check-and-create under the lock, so two threads arriving together cannot each build a
      // separate binder.
      synchronized (CONNECTION_LOCK) {
         binder = connection;
         if (binder == null) {
            binder = new ServiceConnectionBinder(context);
            connection = binder;
         }
      }

      if (wakeful) {
         // When the process cannot hold a wake lock, the intent is still sent but without a wake
         // lock and without a completion listener.
         if (ServiceStarter.getInstance().canHoldWakeLock(context)) {
            synchronized (ProcessUtils.LOCK) {
               ProcessUtils.ensureWakeLock(context);
               // The boolean extra marks intents that already hold the wake lock. It is read
               // before being set, so an intent resent with the mark does not acquire the wake
               // lock a second time.
               boolean alreadyHeld = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
               intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
               if (!alreadyHeld) {
                  ProcessUtils.wakeLock.acquire();
               }

               PendingTask task = binder.send(intent);
               // A listener built from the intent is registered on the send task and runs on the
               // direct executor once the task completes; listeners are notified right after it is
               // added.
               TaggedListener release = new TaggedListener(intent, (byte)6);
               TaskExecutor executor = DirectExecutors.DIRECT;
               CompletionListener listener = new CompletionListener(executor, release);
               task.listeners.add(listener);
               task.notifyListeners();
            }
         } else {
            binder.send(intent);
         }

         return TaskUtils.forResult(-1);
      }

      // The non-wakeful path hands back the continued task, so the caller sees the outcome of the
      // service call rather than a fixed -1.
      return binder.send(intent).continueWith(new TaggedExecutor((byte)1), new TaggedCallback((byte)26));
   }

   /**
    * Picks which of a message's actions get shown, keeping source order. Ordinal 0 needs a target
    * and an unlocked message; ordinals 1 to 3 need only an unlocked message; ordinal 4 needs a
    * cursor from the action or, failing that, the message, whether or not it is locked. Any other
    * ordinal is dropped. Example: on a locked message with actions of ordinals 0, 2 and 4 (the
    * last with a cursor), only the ordinal-4 action survives.
    */
   public static List filterActions(InboxMessage message) {
      boolean locked = message.requiresUnlock;
      PostInfo post = message.post;
      Iterable actions;
      if (post != null) {
         actions = post.actions;
      } else {
         actions = null;
      }

      // A message with no post, or a post with a null action list, is treated as having no actions
      // and yields an empty list.
      Iterable source = actions == null ? EmptyItems.INSTANCE : actions;
      ArrayList result = new ArrayList<>();

      for (Object element : source) {
         ItemAction action = (ItemAction)element;
         int ordinal = action.type.ordinal();
         if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
               if (ordinal != 4) {
                  continue;
               }

               SyncCursor cursor = action.cursor;
               if (cursor == null) {
                  cursor = message.cursor;
               }

               if (cursor == null) {
                  continue;
               }
            } else if (locked) {
               continue;
            }
         } else if (locked || action.target == null) {
            continue;
         }

         result.add(element);
      }

      // Only the filtered list is capped at 3, so dropped actions never take up one of the three
      // places.
      return ListUtils.take(result, 3);
   }

   /**
    * Recursively visits a node and its subtree. For an attached, idle, placed and active node with
    * no pending measure or layout, it calls onPositioned on every chain node carrying bit 0x100.
    * The pendingPositionUpdate flag is cleared, and the children are visited, whenever attachCount
    * is positive, even if the node failed those checks.
    */
   public static void traverseNodes(UiNode node) {
      if (node.attachCount > 0) {
         int index = 0;
         if (node.layoutDelegate.state == NodeState.Idle && !node.hasPendingMeasure() && !node.hasPendingLayout() && !node.deactivated && node.isPlaced()) {
            ChainNode current = node.nodes.head;
            // The loop below breaks as soon as a node's aggregateMask lacks 0x100, so the mask is
            // used as a summary covering that node and everything after it in the chain; the head
            // check skips the walk entirely when nothing is marked.
            if ((current.aggregateMask & 0x100) != 0) {
               for (; current != null; current = current.child) {
                  if ((current.kindMask & 0x100) != 0) {
                     ChainNode candidate = current;
                     NodeVector stack = null;
                     // An explicit stack replaces recursion through delegate chains and is
                     // allocated only when a delegating node has two or more matching delegates.
                     while (candidate != null) {
                        if (candidate instanceof PositionAwareNode) {
                           PositionAwareNode aware = (PositionAwareNode)candidate;
                           // The coordinator is requested with 256, the same 0x100 bit used to
                           // select these nodes.
                           aware.onPositioned(NodeUtils.requireCoordinator(aware, 256));
                        } else if ((candidate.kindMask & 0x100) != 0 && candidate instanceof DelegatingChainNode) {
                           ChainNode delegate = ((DelegatingChainNode)candidate).delegate;
                           int matches = 0;
                           for (; delegate != null; delegate = delegate.child) {
                              if ((delegate.kindMask & 0x100) != 0) {
                                 // The first matching delegate is held in candidate without
                                 // allocating. A second match allocates the stack, pushes the held
                                 // first match and then itself, and every later match is pushed
                                 // too. Example: delegates A and B both match, so the stack ends
                                 // as [A, B] and candidate is null.
                                 if (++matches == 1) {
                                    candidate = delegate;
                                 } else {
                                    if (stack == null) {
                                       stack = new NodeVector(new ChainNode[16]);
                                    }

                                    if (candidate != null) {
                                       stack.add(candidate);
                                       candidate = null;
                                    }

                                    stack.add(delegate);
                                 }
                              }
                           }

                           // With exactly one match the loop continues straight into that
                           // delegate; with zero or several it takes the next node from the stack,
                           // and the walk ends once popOrNull yields null.
                           if (matches == 1) {
                              continue;
                           }
                        }

                        candidate = NodeUtils.popOrNull(stack);
                     }
                  }

                  if ((current.aggregateMask & 0x100) == 0) {
                     break;
                  }
               }
            }
         }

         // Cleared on every attached node visited, which is how flushPending later recognises
         // nodes already handled as descendants of an earlier root.
         node.pendingPositionUpdate = false;
         NodeVector children = node.children();
         Object[] items = children.items;
         int size = children.size;

         // The children vector is read once up front, so recursion depth equals the depth of the
         // node tree.
         for (; index < size; index++) {
            traverseNodes((UiNode)items[index]);
         }
      }
   }

   /**
    * Uses the layout of the default Context constructor: the context in first and a TaggedExecutor
    * in second. A base64 payload is decoded into a byte array and moved from the gcm.rawData64
    * extra to rawData before any handling, so both paths see the decoded form.
    */
   public final PendingTask deliver(Intent intent) {
      String rawData = intent.getStringExtra("gcm.rawData64");
      if (rawData != null) {
         // Base64 flag 0 is Base64.DEFAULT.
         intent.putExtra("rawData", Base64.decode(rawData, 0));
         intent.removeExtra("gcm.rawData64");
      }

      Context context = (Context)this.first;
      TaggedExecutor executor = (TaggedExecutor)this.second;
      // Target SDK 26 or higher and a non-foreground intent route to the bound service. Every
      // other combination runs the intent through IntentCallable on the executor, with
      // IntentFallback as the continuation.
      boolean targetsO = context.getApplicationInfo().targetSdkVersion >= 26;
      // Intent.FLAG_RECEIVER_FOREGROUND
      boolean foreground = (intent.getFlags() & 0x10000000) != 0;
      if (targetsO && !foreground) {
         // foreground is always false in this branch, so sendToService takes its non-wakeful path
         // and returns the continued send task.
         return sendToService(context, intent, foreground);
      }

      return TaskUtils.call(executor, new IntentCallable(context, intent, (byte)0)).continueWithTask(executor, new IntentFallback(context, intent, foreground));
   }

   /**
    * Releases the lock before closing its channel; both calls share one try, so an exception from
    * release skips the close and is only logged.
    */
   public final void releaseLock() {
      try {
         ((FileLock)this.second).release();
         ((FileChannel)this.first).close();
      } catch (IOException e) {
         Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
      }
   }

   /**
    * Pairs with a successful tryAcquire: the counter is decremented under the same monitor
    * tryAcquire uses. A value below zero means more unblock calls than successful acquires.
    */
   public final void unblock() {
      synchronized (this) {
         ((AtomicInteger)this.first).decrementAndGet();
         if (((AtomicInteger)this.first).get() < 0) {
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
         }
      }
   }

   /**
    * Null until applySpan has added at least one span, since the spannable is created lazily
    * there.
    */
   @Override
   public final Object getHolder() {
      return (ModifiableSpannable)this.first;
   }

   @Override
   public final int previousBoundary(int offset) {
      Paint paint = (TextPaint)this.second;
      CharSequence text = (CharSequence)this.first;
      return paint.getTextRunCursor(text, 0, text.length(), false, offset, 2);
   }

   @Override
   public final int nextBoundary(int offset) {
      Paint paint = (TextPaint)this.second;
      CharSequence text = (CharSequence)this.first;
      return paint.getTextRunCursor(text, 0, text.length(), false, offset, 0);
   }

   @Override
   public final boolean applySpan(CharSequence text, int start, int end, GlyphInfo glyph) {
      if ((glyph.flags & 4) > 0) {
         return true;
      }

      if ((ModifiableSpannable)this.first == null) {
         this.first = new ModifiableSpannable(text instanceof Spannable ? (Spannable)text : new SpannableString(text));
      }

      GlyphSpan span = new GlyphSpan(glyph);
      ((ModifiableSpannable)this.first).setSpan(span, start, end, 33);
      return true;
   }

   /**
    * Appends one "key=value" entry to the list built by the kind-28 constructor, which toString
    * later joins. The builder is presized to the exact length, and String.valueOf turns a null
    * value into "null". Example: addKeyValue(5, "size") appends "size=5".
    */
   public final void addKeyValue(Object value, String key) {
      int keyLength = key.length();
      String text = String.valueOf(value);
      int valueLength = text.length();
      String entry = new StringBuilder(keyLength + 1 + valueLength).append(key).append("=").append(text).toString();
      ((ArrayList)this.first).add(entry);
   }

   /**
    * First holds the current EditorValue and second the mutable EditBuffer. Commands are applied
    * in list order; if one throws, the error message records the buffer length, composition and
    * selection, plus the command list with the failing command marked. Commands applied before the
    * failure stay applied to the buffer.
    */
   public final EditorValue applyEdits(List commands) {
      RangeBox keptSelection = null;
      EditOp command = null;

      try {
         int size = commands.size();
         command = null;

         for (int i = 0; i < size; i++) {
            command = (EditOp)commands.get(i);
            command.applyTo((EditBuffer)this.second);
         }
      } catch (Exception e) {
         StringBuilder builder = new StringBuilder();
         int length = ((EditBuffer)this.second).text.length();
         String composition = String.valueOf(((EditBuffer)this.second).composition());
         EditBuffer buffer = (EditBuffer)this.second;
         builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
               + ", selection=" + RangeBox.describe(RangeUtils.pack(buffer.selectionStart, buffer.selectionEnd)) + "):");
         builder.append('\n');
         // command still points at the command that threw, so the formatter can mark it within the
         // joined list.
         ListUtils.appendJoined(commands, builder, new TaggedFunction(command, this, (byte)9), 60);
         String message = builder.toString();
         throw new RuntimeException(message, e);
      }

      EditBuffer buffer = (EditBuffer)this.second;
      String content = buffer.text.toString();
      AnnotatedText text = new AnnotatedText(content);
      EditBuffer current = (EditBuffer)this.second;
      long selection = RangeUtils.pack(current.selectionStart, current.selectionEnd);
      RangeBox selectionBox = new RangeBox(selection);
      // Both branches take the new selection from the buffer's start and end. The
      // unpack-and-repack branch is used when the previous value's selection was collapsed.
      if (!RangeBox.isCollapsed(((EditorValue)this.first).selection)) {
         keptSelection = selectionBox;
      }

      long newSelection = keptSelection != null ? keptSelection.packed : RangeUtils.pack(RangeBox.start(selection), RangeBox.end(selection));
      RangeBox composition = ((EditBuffer)this.second).composition();
      EditorValue value = new EditorValue(text, newSelection, composition);
      // The new value replaces first, so the next batch compares against this result.
      this.first = value;
      return value;
   }

   @Override
   public final Object get() {
      Context context = (Context)((ContextHolder)this.first).value;
      Object dependency = ((LazyProvider)this.second).get();
      return new BackendContext(context, (Backend)dependency);
   }

   @Override
   public final void decrementCounts(OrderedMultiSet set) {
      ObjectIntTable counts = (ObjectIntTable)this.second;
      counts.clear();
      LinkedTable table = set.table;
      Object[] keys = table.keys;
      long[] links = table.links;
      int next;

      // The next index is read from bits 31 to 61 of the link word before the current element can
      // be removed, so removal does not break the walk; Integer.MAX_VALUE marks the end of the
      // chain.
      for (int index = table.head; index != Integer.MAX_VALUE; index = next) {
         next = (int)(links[index] >> 31 & 0x7fffffffL);
         Object element = keys[index];
         Object key = ((KeySelector)this.first).select(element);
         int slot = counts.find(key);
         int count;
         if (slot >= 0) {
            count = counts.values[slot];
         } else {
            count = 0;
         }

         // A count of 7 means seven earlier elements with this key were already kept, so this one
         // is removed and the count stays at 7.
         if (count == 7) {
            set.remove(element);
         } else {
            count++;
            counts.put(count, key);
         }
      }
   }

   @Override
   public final int precedingBoundary(int offset) {
      Paint paint = (TextPaint)this.second;
      CharSequence text = (CharSequence)this.first;
      int cursor = paint.getTextRunCursor(text, 0, text.length(), false, offset, 0);
      if (cursor != -1
            && ((TextPaint)this.second).getTextRunCursor(text, 0, text.length(), false, cursor, 0) != -1) {
         return cursor;
      }

      return -1;
   }

   @Override
   public final int followingBoundary(int offset) {
      Paint paint = (TextPaint)this.second;
      CharSequence text = (CharSequence)this.first;
      int cursor = paint.getTextRunCursor(text, 0, text.length(), false, offset, 2);
      if (cursor != -1
            && ((TextPaint)this.second).getTextRunCursor(text, 0, text.length(), false, cursor, 2) != -1) {
         return cursor;
      }

      return -1;
   }

   /**
    * Sets up channel, icon, colour, subtext, group, visibility and priority from the message. A
    * missing post or state counts as Finished for the channel choice. State ordinals 0 to 3 map to
    * needs_you, failed, finished and proto; any later ordinal returns null.
    */
   public final ItemNotificationBuilder createBuilder(InboxMessage message) {
      PostInfo post = message.post;
      ItemState state;
      if (post == null || (state = post.state) == null) {
         state = ItemState.Finished;
      }

      App app = (App)this.first;
      int ordinal = state.ordinal();
      String subText = null;
      int high = 1;
      String channel;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  TaggedCallback.noMatch();
                  return null;
               }

               channel = "proto";
            } else {
               channel = "finished";
            }
         } else {
            channel = "failed";
         }
      } else {
         channel = "needs_you";
      }

      ItemNotificationBuilder builder = new ItemNotificationBuilder(app, channel);
      ItemKind itemKind = message.kind;
      int kindCase;
      if (itemKind == null) {
         kindCase = -1;
      } else {
         // The switch map turns the enum ordinal into case numbers 1 to 5; a null kind uses -1 and
         // gets the same icon as case 5.
         kindCase = EnumSwitchMaps.$SwitchMap$unnamed$ItemKind[itemKind.ordinal()];
      }

      int icon;
      if (kindCase != -1) {
         if (kindCase == 1) {
            icon = 2131034143;
         } else if (kindCase == 2) {
            icon = 2131034142;
         } else if (kindCase == 3) {
            icon = 2131034145;
         } else if (kindCase == 4) {
            icon = 2131034144;
         } else {
            if (kindCase != 5) {
               TaggedCallback.noMatch();
               return null;
            }

            icon = 2131034141;
         }
      } else {
         icon = 2131034141;
      }

      builder.notification.icon = icon;
      ItemCategory category = message.category;
      int categoryCase;
      if (category == null) {
         categoryCase = -1;
      } else {
         // Categories go through the same kind of map: cases 1 to 3 pick accent, secondary and
         // tertiary, while cases 4, 5 and a null category fall back to neutral.
         categoryCase = EnumSwitchMaps.$SwitchMap$unnamed$ActionType[category.ordinal()];
      }

      long color;
      if (categoryCase != -1) {
         if (categoryCase == 1) {
            color = ItemColors.current.accent;
         } else if (categoryCase == 2) {
            color = ItemColors.current.secondary;
         } else if (categoryCase == 3) {
            color = ItemColors.current.tertiary;
         } else {
            if (categoryCase != 4 && categoryCase != 5) {
               TaggedCallback.noMatch();
               return null;
            }

            color = ItemColors.current.neutral;
         }
      } else {
         color = ItemColors.current.neutral;
      }

      builder.color = ColorConversions.toArgb(color);
      GroupInfo group = message.group;
      if (group != null) {
         String name = group.name;
         // An empty group name is treated like a missing one, leaving the subtext null.
         if (name != null && name.length() != 0) {
            subText = name;
         }
      }

      builder.subText = ItemNotificationBuilder.limit(subText);
      PostInfo currentPost = message.post;
      ItemState currentState;
      String groupKey;
      // Finished and Proto items share the single quiet group, and every other item gets its own
      // group. A message with no post gets the per-item key even though its channel defaulted to
      // finished.
      if (currentPost != null && (currentState = currentPost.state) != null && (currentState == ItemState.Finished || currentState == ItemState.Proto)) {
         groupKey = "quiet";
      } else {
         groupKey = "item:" + message.id;
      }

      builder.groupKey = groupKey;
      builder.visibility = state == ItemState.NeedsYou ? 1 : 0;
      int stateOrdinal = state.ordinal();
      // Ordinal 0 gets priority 1, ordinal 1 gets 0 and every other ordinal gets -1; visibility
      // above is 1 only for NeedsYou.
      builder.priority = stateOrdinal != 0 ? stateOrdinal != 1 ? -1 : 0 : high;
      return builder;
   }

   @Override
   public final boolean sameContent(Object oldItem, Object newItem) {
      KeySelector selector = (KeySelector)this.first;
      return ProcessUtils.areEqual(selector.select(oldItem), selector.select(newItem));
   }

   /**
    * Succeeds, incrementing the counter, only while the flag in second is false; once it is true,
    * every call returns false without counting. The check and the increment happen under the
    * monitor unblock also uses.
    */
   public final boolean tryAcquire() {
      synchronized (this) {
         if (!((AtomicBoolean)this.second).get()) {
            ((AtomicInteger)this.first).incrementAndGet();
            return true;
         }
      }

      return false;
   }

   /**
    * Processes the pending nodes in reverse of DepthComparator order. The queue is sorted, copied
    * into a reusable snapshot array of at least 16 slots, and cleared, so nodes queued during
    * traversal land in the emptied queue. Each snapshot slot is nulled after use, and the array is
    * stored back for the next call.
    */
   public final void flushPending() {
      NodeVector pending = (NodeVector)this.first;
      DepthComparator comparator = DepthComparator.INSTANCE;
      Object[] items = pending.items;
      int size = pending.size;
      int index = 0;
      Arrays.sort(items, 0, size, comparator);
      int count = pending.size;
      UiNode[] snapshot = (UiNode[])this.second;
      if (snapshot == null || snapshot.length < count) {
         snapshot = new UiNode[Math.max(16, count)];
      }

      // While the walk runs, second is null, so a call made before it finishes allocates its own
      // array instead of sharing this one.
      this.second = null;

      for (; index < count; index++) {
         ((Object[])snapshot)[index] = pending.items[index];
      }

      pending.clear();
      count--;

      for (; -1 < count; count--) {
         UiNode node = snapshot[count];
         // Nodes whose flag traverseNodes already cleared, as descendants of an earlier entry, are
         // skipped.
         if (node.pendingPositionUpdate) {
            traverseNodes(node);
         }

         snapshot[count] = null;
      }

      this.second = snapshot;
   }

   /**
    * Looks up or creates the serializer for a class. Kind 8 uses a ClassValue holder with a soft
    * reference, checked again under the holder's lock, so the serializer can be reclaimed under
    * memory pressure and is rebuilt on the next call. Other tags use a ConcurrentHashMap where
    * racing threads may each create one, but putIfAbsent makes all of them return the first stored
    * box. Boxing lets a null serializer be cached, since ConcurrentHashMap rejects null values.
    */
   public final Serializer cachedSerializer(ClassRef type) {
      switch (this.kind) {
      case 8: {
         ClassValue cache = (SerializerClassValue)this.second;
         Class javaClass = type.javaClass;
         SoftHolder holder = (SoftHolder)cache.get(javaClass);
         Object box = holder.ref.get();
         if (box == null) {
            synchronized (holder) {
               box = holder.ref.get();
               if (box == null) {
                  box = new SerializerBox((Serializer)((SerializerFactory)this.first).create(type));
                  holder.ref = new SoftReference<>(box);
               }
            }
         }

         return ((SerializerBox)box).serializer;
      }
      default: {
         ConcurrentHashMap cache = (ConcurrentHashMap)this.second;
         Class javaClass = type.javaClass;
         Object box = cache.get(javaClass);
         if (box == null) {
            box = new SerializerBox((Serializer)((SerializerFactory)this.first).create(type));
            Object existing = cache.putIfAbsent(javaClass, box);
            if (existing != null) {
               box = existing;
            }
         }

         return ((SerializerBox)box).serializer;
      }
      }
   }

   /**
    * The backend name map is built on first use from the meta-data of the
    * TransportBackendDiscovery service and cached in second, even when empty, so the package
    * lookup happens only once. Flag 128 is PackageManager.GET_META_DATA.
    */
   public final CctBackendFactory getBackendFactory(String name) {
      Map backends = (Map)this.second;
      if (backends == null) {
         Context context = (Context)this.first;
         BaseBundle bundle;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               bundle = null;
            } else {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                     TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  bundle = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  bundle = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            bundle = null;
         }

         if (bundle == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap map = new HashMap<>();
            for (String key : bundle.keySet()) {
               Object value = bundle.get(key);
               // Only string values under keys starting with "backend:" count. The 8-character
               // prefix is stripped to give the class name, and each comma-separated value becomes
               // a backend name mapping to it. Example: key "backend:a.b.Factory" with value "x,
               // y" maps both x and y to a.b.Factory.
               if (value instanceof String && key.startsWith("backend:")) {
                  // The -1 limit keeps trailing empty parts, which the isEmpty check then skips,
                  // so "a,,b," yields only a and b.
                  String[] parts = ((String)value).split(",", -1);
                  for (String part : parts) {
                     String trimmed = part.trim();
                     if (!trimmed.isEmpty()) {
                        map.put(trimmed, key.substring(8));
                     }
                  }
               }
            }

            backends = map;
         }

         this.second = backends;
      }

      String className = (String)backends.get(name);
      if (className == null) {
         return null;
      }

      // The class must extend CctBackendFactory and have a no-argument constructor. Each
      // reflective failure is logged and ends in a null return, the same as an unknown name.
      try {
         return (CctBackendFactory)Class.forName(className).asSubclass(CctBackendFactory.class)
               .getDeclaredConstructor(null).newInstance(null);
      } catch (ClassNotFoundException e) {
         Log.w("BackendRegistry", "Class " + className + " is not found.", e);
      } catch (IllegalAccessException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (InstantiationException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (NoSuchMethodException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      } catch (InvocationTargetException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      }

      return null;
   }

   /**
    * A two-level cache: per class, then per list of argument keys. The result is either a
    * serializer or a Failure wrapping whatever the factory threw. Failures are cached like
    * successes, so a failing combination is not retried. Kind 9 uses the soft-referenced
    * ClassValue holder; other tags use a ConcurrentHashMap.
    */
   public final Object cachedParameterizedSerializer(ClassRef type, ArrayList arguments) {
      byte kind = this.kind;
      int index = 0;
      switch (kind) {
      case 9: {
         ClassValue cache = (SerializerClassValue)this.second;
         Class javaClass = type.javaClass;
         SoftHolder holder = (SoftHolder)cache.get(javaClass);
         Object perClass = holder.ref.get();
         if (perClass == null) {
            synchronized (holder) {
               perClass = holder.ref.get();
               if (perClass == null) {
                  perClass = new ParameterizedCache();
                  holder.ref = new SoftReference<>(perClass);
               }
            }
         }

         ParameterizedCache parameterized = (ParameterizedCache)perClass;
         ArrayList keys = new ArrayList<>(CollectionUtils.sizeOrDefault(arguments, 10));
         int size = arguments.size();
         while (index < size) {
            Object argument = arguments.get(index);
            index++;
            // Each argument is wrapped in a new TypeKey to form the lookup key, while the factory
            // itself receives the original argument list.
            keys.add(new TypeKey((TypeKey)argument));
         }

         ConcurrentHashMap entries = parameterized.entries;
         Object result = entries.get(keys);
         if (result == null) {
            Object created;
            try {
               created = (Serializer)((ParameterizedSerializerFactory)this.first).create(type, arguments);
            } catch (Throwable e) {
               created = new Failure(e);
            }

            ResultBox box = new ResultBox(created);
            // If another thread stored a result first, its box wins and this thread's result is
            // discarded.
            result = entries.putIfAbsent(keys, box);
            if (result == null) {
               result = box;
            }
         }

         return ((ResultBox)result).value;
      }
      default: {
         ConcurrentHashMap cache = (ConcurrentHashMap)this.second;
         Class javaClass = type.javaClass;
         Object perClass = cache.get(javaClass);
         if (perClass == null) {
            perClass = new ParameterizedCache();
            Object existing = cache.putIfAbsent(javaClass, perClass);
            if (existing != null) {
               perClass = existing;
            }
         }

         ParameterizedCache parameterized = (ParameterizedCache)perClass;
         ArrayList keys = new ArrayList<>(CollectionUtils.sizeOrDefault(arguments, 10));
         int size = arguments.size();
         while (index < size) {
            Object argument = arguments.get(index);
            index++;
            keys.add(new TypeKey((TypeKey)argument));
         }

         ConcurrentHashMap entries = parameterized.entries;
         Object result = entries.get(keys);
         if (result == null) {
            Object created;
            try {
               created = (Serializer)((ParameterizedSerializerFactory)this.first).create(type, arguments);
            } catch (Throwable e) {
               created = new Failure(e);
            }

            ResultBox box = new ResultBox(created);
            result = entries.putIfAbsent(keys, box);
            if (result == null) {
               result = box;
            }
         }

         return ((ResultBox)result).value;
      }
      }
   }

   @Override
   public final InstantValue toInstant() {
      throw new InstantParseException(new StringBuilder((String)this.first).append(" when parsing an Instant from \"")
            .append(StringUtils.truncate((String)this.second, 64)).append('"').toString());
   }

   @Override
   public final String toString() {
      switch (this.kind) {
      case 3:
         return "AnimationResult(endReason=" + (EndReason)this.second + ", endState=" + (EndState)this.first + ")";
      case 28: {
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.second.getClass().getSimpleName());
         builder.append('{');
         ArrayList entries = (ArrayList)this.first;
         int size = entries.size();

         for (int i = 0; i < size; i++) {
            builder.append((String)entries.get(i));
            if (i < size - 1) {
               builder.append(", ");
            }
         }

         return builder.append('}').toString();
      }
      default:
         return super.toString();
      }
   }

   public final InputMethodManager getInputMethodManager() {
      // The lazy reference is the one the View constructor creates, so the first call runs its
      // initializer and later calls reuse the result.
      return (InputMethodManager)((LazyRef)this.second).getValue();
   }

   public final Prefs getPrefs() {
      // Reads the mutable value wrapped around the Prefs passed to the kind-21 constructor, so it
      // reflects any value stored there since.
      return (Prefs)((MutableValue)this.second).getValue();
   }

   /**
    * Returns null when the message has no post. textOverride replaces the post text for both the
    * content text and the expanded styles. Each shown action becomes a button whose PendingIntent
    * targets the main activity, the voice activity or the action receiver.
    */
   public final Notification buildNotification(InboxMessage message, boolean alertAgain, Bitmap picture, long clockOffset, long sequence, String textOverride) {
      String id = message.id;
      SyncCursor cursor = message.cursor;
      PostInfo post = message.post;
      if (post == null) {
         return null;
      }

      String statusText;
      if (textOverride == null) {
         statusText = post.text;
      } else {
         statusText = textOverride;
      }

      ItemNotificationBuilder builder = createBuilder(message);
      builder.contentTitle = ItemNotificationBuilder.limit(post.title);
      builder.contentText = ItemNotificationBuilder.limit(statusText);
      builder.category = post.state == ItemState.Failed ? "err" : "status";
      // 16 is Notification.FLAG_AUTO_CANCEL and 8 is FLAG_ONLY_ALERT_ONCE, which is set whenever
      // alertAgain is false.
      builder.setFlag(16, true);
      builder.setFlag(8, builder.onlyAlertOnce = !alertAgain);
      SyncCursor openCursor;
      // With no cursor on the message, a default SyncCursor is used so the body tap still opens
      // something.
      if (cursor == null) {
         Object companion = SyncCursor.Companion;
         CursorDefaultsCompanion defaults = CursorDefaults.Companion;
         openCursor = new SyncCursor();
      } else {
         openCursor = cursor;
      }

      builder.contentIntent = createContentIntent(message, openCursor, "body");
      Instant instant = JsonHolder.parseInstant(message.createdAt);
      if (instant != null) {
         // The timestamp is shifted by clockOffset; example: createdAt at 10,000 ms with an offset
         // of 250 gives a when of 9,750. An unparseable createdAt leaves the time hidden.
         long when = instant.toEpochMilli() - clockOffset;
         builder.notification.when = when;
         builder.showWhen = true;
      }

      // A picture is used as the large icon and as the expanded big picture, with the status text
      // as summary. Without one, a non-empty status text gets the big-text style.
      if (picture != null) {
         IconCompat largeIcon = IconCompat.createWithBitmap(picture);
         builder.largeIcon = largeIcon;
         PictureStyle style = new PictureStyle();
         IconCompat pictureIcon = IconCompat.createWithBitmap(picture);
         style.picture = pictureIcon;
         style.bigLargeIcon = null;
         style.bigLargeIconSet = true;
         style.summaryText = ItemNotificationBuilder.limit(statusText);
         style.summaryTextSet = true;
         builder.setStyle(style);
      } else if (statusText != null && statusText.length() != 0) {
         TextStyle style = new TextStyle((byte)0);
         style.bigText = ItemNotificationBuilder.limit(statusText);
         builder.setStyle(style);
      }

      for (ItemAction action : (List<ItemAction>)filterActions(message)) {
         App app = (App)this.first;
         ActionType type = action.type;
         String label = action.label;
         String actionId = action.id;
         NotificationAction built;
         if (type == ActionType.Open) {
            SyncCursor target = action.cursor;
            // An Open action falls back first to the message's cursor and then to a default
            // cursor.
            if (target == null) {
               if (cursor == null) {
                  Object companion = SyncCursor.Companion;
                  CursorDefaultsCompanion defaults = CursorDefaults.Companion;
                  target = new SyncCursor();
               } else {
                  target = cursor;
               }
            }

            PendingIntent intent = createContentIntent(message, target, actionId);
            built = new ActionBuilder(0, intent, label).build();
         } else if (type == ActionType.Voice) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            Intent intent = new Intent(app, VoiceActivity.class).setAction("go.lab.inbox.VOICE")
                  .setData(Uri.parse("inbox://voice/" + Uri.encode(id) + "/" + Uri.encode(actionId))).addFlags(268468224)
                  .putExtra("item", JsonHolder.json.encodeToString((SerializationStrategy)InboxMessage.Companion.serializer(), message)).putExtra("button", actionId);
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            PendingIntent activity = PendingIntent.getActivity(app, 0, intent, 201326592);
            built = new ActionBuilder(0, activity, label).build();
         } else {
            Intent intent = new Intent(app, ActionReceiver.class).setAction("go.lab.inbox.notify.PRESS")
                  .setData(Uri.parse("inbox://notify/" + Uri.encode(id) + "/" + Uri.encode(actionId)))
                  .putExtra("item", JsonHolder.json.encodeToString((SerializationStrategy)InboxMessage.Companion.serializer(), message)).putExtra("button", actionId);
            boolean reply = action.type == ActionType.Reply;
            // Replies need a mutable intent to carry the typed text; others stay immutable.
            PendingIntent broadcast = PendingIntent.getBroadcast(app, 0, intent,
                  (reply ? 33554432 : 67108864) | 0x8000000);
            ActionBuilder actionBuilder = new ActionBuilder(0, broadcast, label);
            actionBuilder.showsUserInterface = false;
            // Reply buttons get a single free-text input labelled with the button text, with
            // generated replies allowed.
            if (reply) {
               HashSet allowedTypes = new HashSet<>();
               Bundle inputExtras = new Bundle();
               ReplyInput input = new ReplyInput(label, inputExtras, allowedTypes);
               ArrayList inputs = (ArrayList)actionBuilder.remoteInputs;
               if (inputs == null) {
                  inputs = new ArrayList<>();
                  actionBuilder.remoteInputs = inputs;
               }

               inputs.add(input);
               actionBuilder.allowGeneratedReplies = true;
               actionBuilder.contextual = false;
            }

            built = actionBuilder.build();
         }

         builder.actions.add(built);
      }

      Bundle extras = new Bundle();
      // The sequence number is merged into any extras the builder already has rather than
      // replacing them.
      extras.putLong("inbox.seq", sequence);
      Bundle existing = builder.extras;
      if (existing == null) {
         builder.extras = new Bundle(extras);
      } else {
         existing.putAll(extras);
      }

      return builder.build();
   }

   public final AutofillId newAutofillId(long virtualId) {
      // Creates a virtual child id under the view's own autofill id, using the session in second.
      return ((ContentCaptureSession)this.second).newAutofillId(((View)this.first).getAutofillId(), virtualId);
   }

   /**
    * Both outcomes are posted to the executor, so the callback never runs on the caller's thread
    * directly. Status 0 carries the typeface; any other status goes to the failure task.
    */
   public final void handleResult(TypefaceResult result) {
      TaskExecutor executor = (TaskExecutor)this.second;
      TypefaceCallback callback = (TypefaceCallback)this.first;
      int status = result.status;
      if (status == 0) {
         Typeface typeface = result.typeface;
         executor.execute(new TypefaceReadyTask(callback, typeface, (byte)0));
         return;
      }

      executor.execute(new TypefaceFailedTask((byte)0, status, callback));
   }

   public final PendingIntent createContentIntent(InboxMessage message, SyncCursor cursor, String action) {
      App app;
      Intent intent = new Intent(app = (App)this.first, MainActivity.class).setAction("go.lab.inbox.OPEN");
      String id;
      if (message == null || (id = message.id) == null) {
         id = "inbox";
      }

      // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
      Intent withData = intent.setData(Uri.parse("inbox://open/" + Uri.encode(id) + "/" + Uri.encode(action)))
            .addFlags(872415232).putExtra("open", JsonHolder.json.encodeToString((SerializationStrategy)SyncCursor.Companion.serializer(), cursor))
            .putExtra("item", message != null ? message.id : null);
      boolean unlock;
      if (message != null) {
         unlock = message.requiresUnlock;
      } else {
         unlock = false;
      }

      Intent withUnlock = withData.putExtra("unlock", unlock);
      // 201326592 is FLAG_IMMUTABLE combined with FLAG_UPDATE_CURRENT, so a newer intent for the
      // same URI replaces the extras of an older one.
      return PendingIntent.getActivity(app, 0, withUnlock, 201326592);
   }

   /**
    * General constructor: the caller picks the tag and must supply slot values of the types the
    * methods for that tag cast to.
    */
   public TaggedHolder(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * The layout addKeyValue and the kind-28 toString expect: an empty entry list in first and the
    * object being described in second.
    */
   public TaggedHolder(Object owner) {
      this.kind = 28;
      this.second = owner;
      this.first = new ArrayList<>();
   }

   public TaggedHolder(String text, ParserState state, ParseOptions options) {
      this.kind = 4;
      this.second = text;
      this.first = state;
   }

   public TaggedHolder(byte kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Kind 21 keeps the node in first and wraps the Prefs in a mutable value that getPrefs reads.
    */
   public TaggedHolder(UiNode node, Prefs prefs) {
      this.kind = 21;
      this.first = node;
      this.second = StateUtils.mutableOf(prefs);
   }

   /**
    * The counter starts at 0 and the flag at false, so tryAcquire succeeds until the flag is set.
    */
   public TaggedHolder(BlockOwner owner) {
      this.kind = 10;
      this.first = new AtomicInteger(0);
      this.second = new AtomicBoolean(false);
   }

   /**
    * Kind 11 gets the ConcurrentHashMap cache; any other tag gets the ClassValue cache, which
    * cachedSerializer uses only when the tag is 8.
    */
   public TaggedHolder(SerializerFactory factory, byte kind) {
      this.kind = kind;
      switch (kind) {
      case 11:
         this.first = factory;
         this.second = new ConcurrentHashMap<>();
         return;
      default:
         this.first = factory;
         this.second = new SerializerClassValue();
         return;
      }
   }

   public TaggedHolder(Context context, byte kind) {
      this.kind = kind;
      switch (kind) {
      // Kind 24 leaves second null so getBackendFactory builds its map on first use; other tags
      // get the executor that deliver expects.
      case 24:
         this.second = null;
         this.first = context;
         return;
      default:
         this.first = context;
         this.second = new TaggedExecutor((byte)1);
         return;
      }
   }

   public TaggedHolder(View view) {
      this.kind = 0;
      this.first = view;
      // The initializer receives this holder, and the lazy reference in second is what
      // getInputMethodManager reads.
      TaggedInitializer initializer = new TaggedInitializer(this, (byte)11);
      this.second = LazyUtils.lazyOf(LazyMode.NONE, initializer);
   }

   /**
    * Kind 13 is the layout newAutofillId casts to: the view in first and the capture session in
    * second.
    */
   public TaggedHolder(ContentCaptureSession session, View view) {
      this.kind = 13;
      this.second = session;
      this.first = view;
   }

   /**
    * Kind 12 gets the ConcurrentHashMap cache; any other tag gets the ClassValue cache, which
    * cachedParameterizedSerializer uses only when the tag is 9.
    */
   public TaggedHolder(ParameterizedSerializerFactory factory, byte kind) {
      this.kind = kind;
      switch (kind) {
      case 12:
         this.first = factory;
         this.second = new ConcurrentHashMap<>();
         return;
      default:
         this.first = factory;
         this.second = new SerializerClassValue();
         return;
      }
   }

   /**
    * Kind 22 pairs the key selector with a fresh count table, the layout decrementCounts and
    * sameContent read.
    */
   public TaggedHolder(KeySelector selector) {
      this.kind = 22;
      this.first = selector;
      ObjectIntTable empty = EmptyTables.EMPTY;
      this.second = new ObjectIntTable();
   }

   /**
    * Builds parallel arrays of colours and stops sized by the colour list, so the stop list needs
    * at least as many entries. A null entry in either list throws when unboxed.
    */
   public TaggedHolder(ArrayList colors, ArrayList stops) {
      this.kind = 18;
      int size = colors.size();
      this.first = new int[size];
      this.second = new float[size];

      for (int i = 0; i < size; i++) {
         ((int[])this.first)[i] = (Integer)colors.get(i);
         ((float[])this.second)[i] = (Float)stops.get(i);
      }
   }

   /**
    * Two colours placed evenly at stops 0 and 1.
    */
   public TaggedHolder(int startColor, int endColor) {
      this.kind = 18;
      this.first = new int[]{startColor, endColor};
      this.second = new float[]{0.0F, 1.0F};
   }

   /**
    * Three colours at stops 0, 0.5 and 1, putting the middle colour exactly halfway.
    */
   public TaggedHolder(int startColor, int centerColor, int endColor) {
      this.kind = 18;
      this.first = new int[]{startColor, centerColor, endColor};
      this.second = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * Kind 2 keeps the registry in second and a RegistryView over the same registry in first.
    */
   public TaggedHolder(SourceRegistry registry) {
      this.kind = 2;
      this.second = registry;
      this.first = new RegistryView(registry);
   }
}
