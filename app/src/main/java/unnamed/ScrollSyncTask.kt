/*
 * After the default sync delay, emits the action through the starter and then stores it on the
 * component.
 */
package unnamed

import unnamed.PressNode as AppComponent

class ScrollSyncTask(
    val starter: SessionStarter,
    val action: SyncAction,
    val component: AppComponent,
    val variant: Byte
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        // The variant chooses only which slot receives the action: 0 sets primaryAction and any
        // other value sets secondaryAction.
        when (variant.toInt()) {
            0 -> {
                delayMillis(SyncDefaults.delayMillis)
                starter.emit(action)
                component.primaryAction = action
            }
            else -> {
                delayMillis(SyncDefaults.delayMillis)
                starter.emit(action)
                component.secondaryAction = action
            }
        }
    }
}
