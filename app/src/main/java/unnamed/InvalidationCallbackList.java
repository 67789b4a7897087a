/*
 * When a registered remote callback's process dies, removes the client name stored under that
 * callback's Integer cookie from the invalidation service's map.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        this.service.getClientNames$room_runtime_release().remove((Integer) cookie);
    }
}
