/*
 * Creates threads through the platform default factory, wrapping each runnable in a
 * WrappedRunnable that also receives this factory, and names each thread from a prefix plus a
 * running counter. The stored priority and thread policy are not read in newThread itself.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final byte priority;
    public final AtomicLong threadCount = new AtomicLong();
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String str, int i, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = str;
        this.priority = (byte) i;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        WrappedRunnable wrappedRunnable = new WrappedRunnable(this, runnable, (byte) 5);
        Thread newThread = defaultFactory.newThread(wrappedRunnable);
        Locale locale = Locale.ROOT;
        // The counter is atomic and starts at 0, so concurrent calls get distinct numbers: a
        // prefix of "IO" yields "IO Thread #0", then "IO Thread #1".
        long andIncrement = this.threadCount.getAndIncrement();
        newThread.setName(this.namePrefix + " Thread #" + andIncrement);
        return newThread;
    }
}
