/*
 * Declares FcmTokens, an empty final class that App reads from PushState.
 */
package go.lab.inbox.notify;

public final class FcmTokens {}
