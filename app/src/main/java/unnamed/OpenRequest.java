/*
 * Value object for a request to open an item. It holds a SyncCursor, an optional item id and an
 * unlock flag, and bases equality, hashing and text on all three. The static block reads
 * SyncCursor.Companion, which forces SyncCursor to initialize first.
 */
package unnamed;

public final class OpenRequest {
  public final SyncCursor open;
  public final String itemId;
  public final boolean unlock;

  static {
    SyncCursorCompanion companion = SyncCursor.Companion;
  }

  public OpenRequest(SyncCursor open, String itemId, boolean unlock) {
    this.open = open;
    this.itemId = itemId;
    this.unlock = unlock;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof OpenRequest)) {
        return false;
      }

      OpenRequest openRequest = (OpenRequest) obj;
      // The open field is dereferenced directly, so it must not be null, while a null item id
      // matches only another null.
      if (!this.open.equals(openRequest.open) ||
          !Equality.safeEquals(this.itemId, openRequest.itemId) ||
          this.unlock != openRequest.unlock) {
        return false;
      }
    }
    return true;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false. For example, open hash 1, no id and
    // unlock true give (31 + 0) * 31 + 1231 = 2192.
    int hashCode = this.open.hashCode() * 31;
    String str = this.itemId;
    return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) +
        Boolean.hashCode(this.unlock);
  }

  @Override // java.lang.Object
  public final String toString() {
    return "OpenRequest(open=" + this.open + ", itemId=" + this.itemId + ", unlock=" + this.unlock + ')';
  }
}
