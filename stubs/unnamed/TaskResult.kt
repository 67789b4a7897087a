// Stand-in for gms tasks' Task under its shrunk name: the real Task.
package unnamed

typealias TaskResult = com.google.android.gms.tasks.Task<Any?>
