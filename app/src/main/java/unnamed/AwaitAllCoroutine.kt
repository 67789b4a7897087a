/*
 * Launches one child coroutine per task, each reporting through a channel buffered to the task
 * count, and keeps the latest value per task index. Once every task has reported at least once,
 * each drained batch is copied into an array sized by steps.tasks and sent with the combiner. An
 * empty task array returns without launching anything.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.awaitAll(
  tasks: Array<ConfigStore>,
  steps: StepProvider,
  channel: StepChannel,
  combiner: Combiner,
) {
  val totalSteps = tasks.size
  if (totalSteps == 0) {
    return
  }
  // Every slot starts as UNSET so the first value of each task can be counted
  val stepResults = arrayOfNulls<Any?>(totalSteps)
  stepResults.fill(UNSET, 0, totalSteps)
  val remainingSteps = AtomicInteger(totalSteps)
  val collectionBox = Channel<StepUpdate>(totalSteps)
  repeat(totalSteps) {
    launch {
      runStep(tasks, it, remainingSteps, collectionBox)
    }
  }
  // Each index records the round in which it was last seen. A second update from the same task in
  // one round is stored and then ends the drain: with three tasks, a buffer of 0, 1, 0 stores all
  // three values and stops before the next item.
  val stepTracked = ByteArray(totalSteps)
  var markCounter: Byte = 0
  var uniqueCompletions = totalSteps
  while (true) {
    markCounter++
    var stepOutcome = collectionBox.receiveCatching().getOrNull() ?: return
    // Drain whatever is already buffered, stopping once a task reports twice in this round
    while (true) {
      val stepIndex = stepOutcome.index
      val previousResult = stepResults[stepIndex]
      stepResults[stepIndex] = stepOutcome.value
      if (previousResult === UNSET) {
        uniqueCompletions--
      }
      if (stepTracked[stepIndex] == markCounter) {
        break
      }
      stepTracked[stepIndex] = markCounter
      stepOutcome = collectionBox.tryReceive().getOrNull() ?: break
    }
    // One task still unreported leaves this at 1, so nothing is sent yet.
    if (uniqueCompletions == 0) {
      val results = arrayOfNulls<StepValue>(steps.tasks.size)
      @Suppress("UNCHECKED_CAST")
      (stepResults as Array<StepValue?>).copyInto(results)
      channel.send(combiner, results)
    }
  }
}
