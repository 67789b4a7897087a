/*
 * Drives one request exchange: it gets a codec from the finder, binds a connection once, reports
 * completion to the transmitter, and records failures on the connection. trackFailure is the
 * shared failure path; finish and newCodec both call it. computeStatusFlags builds a snapshot from
 * the finder field and returns bit flags. Its inProgress field blocks a nested call from running
 * again. The four Object fields are cast to whatever type each method expects, so each method
 * assumes its own concrete type behind them.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

import okio.BufferedSink;
import okio.BufferedSource;

public final class Exchange {
    public Object transmitter;
    public Object eventListener;
    public Object exchangeFinder;
    public Object pendingRequest;
    public boolean inProgress;
    public boolean hasFailure;

    /**
     * A non-null e is recorded first, so the connection's counters are updated before the
     * transmitter decides what to return. Note that requestDone is passed ahead of responseDone.
     */
    public final IOException finish(boolean responseDone, boolean requestDone, IOException e) {
        Transmitter t = (Transmitter) this.transmitter;
        if (e != null) trackFailure(e);
        return t.exitAfter(this, requestDone, responseDone, e);
    }

    public final ConnectionCodec newCodec(boolean doExtensiveHealthChecks) {
        try {
            Options finder = (Options) this.exchangeFinder;
            ConnectionCodec codec = finder.newCodec(doExtensiveHealthChecks);
            // The back-reference is set only on a real codec; a null result is returned as is.
            if (codec != null) {
                codec.exchange = this;
            }
            return codec;
        } catch (Exception ex) {
            // The callee may throw IOException without declaring it
            if (ex instanceof IOException) {
                // Only IOExceptions reach the failure counters; every exception, of any type, is
                // still rethrown.
                trackFailure((IOException) ex);
            }
            throw ex;
        }
    }

    public final void updateIndexes(int frameCount, int localAddress) {
        // The int is widened to float for the comparison. A negative value is only logged and is
        // still written to both indexers.
        boolean res = frameCount >= 0.0f;
        if (!res) {
            Logger.log("Index should be non-negative (" + frameCount + ")");
        }
        ((Buffer) this.transmitter).setIndex(frameCount);
        ((Indexer) this.pendingRequest).update(frameCount);
        ((Buffer) this.eventListener).setIndex(localAddress);
    }

    public final Codec bindConnection() throws SocketException {
        Transmitter t = (Transmitter) this.transmitter;
        // Binding happens once. A second call fails the check and returns null.
        if (!t.connectionBound) {
            t.connectionBound = true;
            t.timeout.enter();
            Channel conn = ((Options) this.exchangeFinder).findConnection();
            Socket sock = conn.socket;
            BufferedSource src = conn.source;
            BufferedSink snk = conn.sink;
            // A read timeout of 0 means reads block without limit, so the timeout entered above
            // governs instead.
            sock.setSoTimeout(0);
            conn.acquire();
            return new Codec(src, snk, this);
        }
        Preconditions.check("Check failed.");
        return null;
    }

    /**
     * Sets hasFailure. The listener hears of the failure before the connection counters change.
     */
    public final void trackFailure(IOException e) {
        this.hasFailure = true;
        ((CallListener) this.eventListener).callFailed(e);
        Options finder = (Options) this.exchangeFinder;
        Channel conn = finder.findConnection();
        Transmitter xmitter = (Transmitter) this.transmitter;
        synchronized(conn) {
            // Error code 8 (refused stream) marks the connection only from the second refusal. For
            // example, count 1 leaves it usable and count 2 marks it. Code 9 is ignored when the
            // transmitter already takes no new exchanges; any other code marks it at once.
            if (e instanceof StreamResetException) {
                StreamResetException sre = (StreamResetException) e;
                if (sre.errorCode != 8) {
                    StreamResetException sre2 = (StreamResetException) e;
                    if (sre2.errorCode != 9 || !xmitter.noNewExchanges) {
                        conn.noNewExchanges = true;
                        ++conn.routeFailureCount;
                    }
                } else {
                    int count = ++conn.refusedStreamCount;
                    if (count > 1) {
                        conn.noNewExchanges = true;
                        ++conn.routeFailureCount;
                    }
                }
            } else {
                // For a non-stream failure, the connection is closed to new exchanges when it has
                // no streams or the error is a RouteException. The route failure is recorded only
                // when no allocations remain.
                byte streamCheck = 0;
                if (conn.streams != null) {
                    streamCheck = 1;
                }
                if (streamCheck == 0 || e instanceof RouteException) {
                    conn.noNewExchanges = true;
                    if (conn.allocationCount == 0) {
                        Channel.recordFailure(xmitter.route, conn.route, e);
                        ++conn.routeFailureCount;
                    }
                }
            }
        }
    }

    /**
     * Returns a bit mask built from three checks. Bit 1 is set when the sink asks for a refresh.
     * Bit 2 is set when the snapshot is incomplete and a blocked entry has a nonzero wait. Bit 4
     * is set when any entry is blocked. For example, refresh plus a blocked entry with no wait
     * gives 1|4 = 5. A nested call returns 0.
     */
    public final int computeStatusFlags(Request req, RequestOptions opts, boolean quiet) {
        ResultSink sink = (ResultSink) this.eventListener;
        Batch queue = (Batch) this.pendingRequest;
        if (this.inProgress) {
            return 0;
        }
        try {
            this.inProgress = true;
            PointerBatch seen = ((SnapshotSource) this.exchangeFinder).buildSnapshot(req, opts);
            Entries entries = seen.entries;
            int count = entries.size();
            // Every entry is handled when none is stale or dirty; otherwise only ready ones
            boolean initialPass = true;
            for (int i = 0; i < count; ++i) {
                Entry entry = (Entry) entries.get(i);
                if (entry.stale || entry.dirty) {
                    initialPass = false;
                    break;
                }
            }
            int attachCount = entries.size();
            int index = 0;
            while (index < attachCount) {
                byte b;
                Entry entry = (Entry) entries.get(index);
                if (initialPass || Readiness.isReady(entry)) {
                    b = 1;
                } else {
                    b = 0;
                }
                if (b != 0) {
                    ((LayoutNode) this.transmitter).attach(entry.target, queue, entry.flags, true);
                    // One queue is shared across entries, so only entries that added pending work
                    // are forwarded, and clearing it keeps later entries from repeating that work.
                    if (!queue.pending.isEmpty()) {
                        sink.add(entry.key, queue, Readiness.isReady(entry));
                        queue.clear();
                    }
                }
                ++index;
            }
            boolean needsRefresh = false;
            needsRefresh = needsRefresh | sink.accept(seen, quiet);
            boolean waiting = false;
            if (!seen.complete) {
                int waitCount = entries.size();
                int waitIndex = 0;
                while (waitIndex < waitCount) {
                    Entry entry = (Entry) entries.get(waitIndex);
                    if (!Longs.equal(Readiness.waitTime(entry, true), 0L) && entry.isBlocked()) {
                        waiting = true;
                        break;
                    }
                    ++waitIndex;
                }
            }
            int loadingFlag = waiting ? 2 : 0;
            boolean pending = false;
            int pendingCount = entries.size();
            for (int pendingIndex = 0; pendingIndex < pendingCount; ++pendingIndex) {
                if (((Entry) entries.get(pendingIndex)).isBlocked()) {
                    pending = true;
                    break;
                }
            }
            return (needsRefresh ? 1 : 0) | loadingFlag | (pending ? 4 : 0);
        } finally {
            // Reset in finally so an exception does not leave every later call returning 0.
            this.inProgress = false;
        }
    }
}
