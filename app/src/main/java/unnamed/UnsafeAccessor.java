/*
 * An abstract base for raw field access and slot-group building whose single storage object
 * depends on the constructor: an Unsafe, a plain Object, a mutable boolean state starting at
 * false, or an ArrayList of entries. Subclasses supply the typed reads and writes by offset and
 * the group operations. The concrete helpers walk source-info trees and append SourceEntry records
 * to that list. isUnsafeAvailable probes the stored Unsafe by reflection.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    public final Object storage;

    public UnsafeAccessor(Unsafe storage) {
        this.storage = storage;
    }

    /**
     * Kind 1 stores a plain Object and kind 2 a mutable state holding false. Any other value,
     * including 0, stores an empty ArrayList, the only storage addEntry can append to.
     */
    public UnsafeAccessor(byte kind) {
        switch (kind) {
            case 1:
                storage = new Object();
                return;
            case 2:
                storage = StateFactory.mutableState(Boolean.FALSE);
                return;
            default:
                storage = new ArrayList<>();
                return;
        }
    }

    public abstract void writeFloat(Object obj, long offset, float value);

    public abstract void writeBoolean(Object obj, long offset, boolean value);

    public abstract double readDouble(long offset, Object obj);

    public abstract float readFloat(long offset, Object obj);

    public abstract void writeDouble(Object obj, long offset, double value);

    public abstract void startGroup(SlotGroup group);

    public abstract void endGroup();

    public abstract ClickCallback createValue(SlotGroup group);

    public abstract void closeGroup(SlotGroup group);

    public abstract void release(Object node);

    public abstract Object peekNode();

    public abstract boolean isValid();

    public void onAttach(ParentNode localParent) {
    }

    public void onReset() {
    }

    public abstract boolean readBoolean(long offset, Object obj);

    public abstract Object takeRoot();

    public abstract void finish();

    public final void addIfMatch(int anchor, Object sourceInfo, SourceInfo context, Object parser) {
        // An entry is added only when sourceInfo is the empty slot marker. Any other value returns
        // with nothing recorded.
        if (!Checks.areEqual(sourceInfo, SlotDefaults.empty)) {
            return;
        }
        addEntry(anchor, context, null);
    }

    /** Records an entry for each level on the path from {@code sourceInfo} down to {@code target}. */
    public final boolean findInChildren(int anchor, SourceInfo sourceInfo, Object target) {
        // A SourceInfo with no children counts as a match and records one entry at the caller's
        // anchor.
        if (sourceInfo.children == null) {
            addEntry(anchor, sourceInfo, null);
            return true;
        }
        List childInfos = sourceInfo.children;
        int size = childInfos.size();
        for (int i = 0; i < size; i = i + 1) {
            Object element = childInfos.get(i);
            if (element instanceof GroupSourceInfo) {
                if (element != target) {
                    continue;
                }
                // A GroupSourceInfo child matches only by identity with target, and its entry uses
                // depth 0 rather than anchor.
                addEntry(0, sourceInfo, element);
                return true;
            }
            // A child that is neither kind ends the whole search with false, without checking the
            // siblings after it.
            if (!(element instanceof SourceInfo)) {
                Log2.warn(element, "Unexpected child source info ");
                return false;
            }
            if (!findInChildren(anchor, (SourceInfo) element, target)) {
                continue;
            }
            // Entries are added as the recursion unwinds, so the deepest level is recorded first.
            // For a target two levels down, the inner call adds its entry before this one.
            addEntry(0, sourceInfo, element);
            return true;
        }
        return false;
    }

    /**
     * storage must be the ArrayList from the byte constructor's default branch, or the cast throws
     * ClassCastException. Only depth goes into the entry.
     */
    public final void addEntry(int depth, SourceInfo sourceInfo, Object context) {
        SourceEntry entry = new SourceEntry(depth, null, null);
        ((ArrayList) this.storage).add(entry);
    }

    public abstract void writeTagged(byte tag, long offset, Object value);

    /** Checks that the stored Unsafe exposes every method used for raw field access. */
    public boolean isUnsafeAvailable() {
        // storage must hold an Unsafe here; storage built by the byte constructor makes this cast
        // throw ClassCastException.
        Unsafe unsafe = (Unsafe)storage;
        
        if (unsafe == null) return false;
        
        // getMethod throws NoSuchMethodException for any method that is missing. That exception,
        // or any other throwable, is reported and the result is false.
        try {
            Class<?> clazz = unsafe.getClass();
            clazz.getMethod("objectFieldOffset", Field.class);
            clazz.getMethod("arrayBaseOffset", Class.class);
            clazz.getMethod("arrayIndexScale", Class.class);
            clazz.getMethod("getInt", Object.class, long.class);
            clazz.getMethod("putInt", Object.class, long.class, int.class);
            clazz.getMethod("getLong", Object.class, long.class);
            clazz.getMethod("putLong", Object.class, long.class, long.class);
            clazz.getMethod("getObject", Object.class, long.class);
            clazz.getMethod("putObject", Object.class, long.class, Object.class);
            return true;
        } catch (Throwable t) {
            Diagnostics.report(t);
            return false;
        }
    }
}
