/*
 * Value object that pairs a back-pressed callback with an optional owner, and bases equality,
 * hashing and text on both fields.
 */
package unnamed;

public final class BackPressedCallbackInfo extends CallbackInfoBase {
  public final BackPressedCallback callback;

  public final CallbackOwner owner;

  public BackPressedCallbackInfo(CallbackOwner owner, BackPressedCallback callback) {
    this.callback = callback;
    this.owner = owner;
  }

  /**
   * Two instances are equal when they are the same object, or when both callback and owner match
   * under safeEquals. A null owner equals only another null owner.
   */
  @Override public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof BackPressedCallbackInfo)) {
        return false;
      }
      BackPressedCallbackInfo backPressedCallbackInfo = (BackPressedCallbackInfo) obj;
      if (!Equality.safeEquals(this.callback, backPressedCallbackInfo.callback) ||
          !Equality.safeEquals(this.owner,
              backPressedCallbackInfo.owner)) {
        return false;
      }
    }
    return true;
  }

  @Override public final int hashCode() {
    // The callback is dereferenced directly, so it must not be null, while a null owner adds 0.
    // For example, a callback hash of 7 with no owner gives 217.
    int hashCode = this.callback.hashCode() * 31;
    CallbackOwner owner = this.owner;
    return hashCode + (owner == null ? 0 : owner.hashCode());
  }

  @Override public final String toString() {
    return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ')';
  }
}
