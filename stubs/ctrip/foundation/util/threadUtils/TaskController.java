// Stand-in for the host's task runner: runs a task on its own background thread.
package ctrip.foundation.util.threadUtils;

public class TaskController {
    private static final TaskController INSTANCE = new TaskController();

    public static TaskController get() {
        return INSTANCE;
    }

    public void executeRunnableOnThread(Runnable r) {
        new Thread(r, "TaskController").start();
    }
}
