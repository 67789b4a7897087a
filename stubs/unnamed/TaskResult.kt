// Stand-in for gms tasks' Task, named TaskResult: the real Task.
package unnamed

typealias TaskResult = com.google.android.gms.tasks.Task<Any?>
