/*
 * List entry that wraps one InboxMessage; equality and hashing delegate to the message, and its
 * key is the message id. The static block reads InboxMessage.Companion, which forces InboxMessage
 * to initialize first.
 */
package unnamed;

public final class ItemEntry implements ListEntry {

  public final InboxMessage item;

  static {
    InboxItemCompanion companion = InboxMessage.Companion;
  }

  public ItemEntry(InboxMessage item) {
    this.item = item;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof ItemEntry)) {
        return false;
      }
      if (!this.item.equals(((ItemEntry) obj).item)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final String getKey() {
    // Entries for two different messages that share an id get the same key even though they are
    // not equal.
    return this.item.id;
  }

  @Override
  public final int hashCode() {
    return this.item.hashCode();
  }

  @Override
  public final String toString() {
    return "Entry(item=" + this.item + ')';
  }
}
