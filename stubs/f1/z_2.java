// Stand-in (shrunk): a service connection that callers hand to connection.ServiceUnbinder.
package f1;

import android.content.ServiceConnection;

public abstract class z_2 implements ServiceConnection {
}
