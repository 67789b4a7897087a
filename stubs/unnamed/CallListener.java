// Stand-in for OkHttp's EventListener as an Exchange tells it of a failed call.
package unnamed;

import java.io.IOException;

public interface CallListener {
    void callFailed(IOException e);
}
