package app.setup;

/**
 * Posted work that starts a fresh ThemeLoadTask.
 */
public final class StartTaskRunnable implements Runnable {
    public final ThemeFragment home;

    public StartTaskRunnable(ThemeFragment home) {
        this.home = home;
    }

    @Override
    public final void run() {
        // A new task is made on each run, with an empty string as its only argument.
        home.new ThemeLoadTask().execute("");
    }
}
