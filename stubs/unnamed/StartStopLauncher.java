// Stand-in for WorkManager's WorkLauncherImpl; the real class is final, so this hands on to it.
package unnamed;

import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;
import androidx.work.impl.WorkLauncherImpl;

public final class StartStopLauncher implements WorkLauncher {
    public final WorkLauncherImpl launcher;

    public StartStopLauncher(WorkProcessor processor, WorkTaskExecutor executor) {
        this.launcher = new WorkLauncherImpl(processor, executor);
    }

    @Override
    public void startWork(StartStopToken token, WorkerParameters.RuntimeExtras extras) {
        launcher.startWork(token, extras);
    }

    @Override
    public void stopWork(StartStopToken token, int reason) {
        launcher.stopWork(token, reason);
    }
}
