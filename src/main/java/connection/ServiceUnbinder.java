package connection;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.NoSuchElementException;

public final class ServiceUnbinder {
  public static final Object lock = new Object();
  public static volatile ServiceUnbinder instance;

  // Unbinds the connection, ignoring the errors thrown for services that are not bound.
  public final void unbindQuietly(Context context, ServiceConnection connection) {
    // Calling this twice with the same connection is harmless, since the second call's exception
    // is swallowed.
    try {
      context.unbindService(connection);
    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {}
  }

}
