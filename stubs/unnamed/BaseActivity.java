// Stand-in for androidx.activity.ComponentActivity under the name the app's activities extend.
package unnamed;

public class BaseActivity extends androidx.activity.ComponentActivity {
}
