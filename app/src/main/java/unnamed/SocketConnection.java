/*
 * Connection record holding a required TaskScheduler and a listener that starts at INITIAL. The
 * constructor leaves host, port, socket and the channels unset.
 */
package unnamed;

import java.net.Socket;

public final class SocketConnection
{
	public final TaskScheduler dispatcher;
	public ConnectionListener state;
	public String host;
	public int port;
	public Socket socket;
	public InputChannel input;
	public OutputChannel output;
	
	public SocketConnection(TaskScheduler dispatch)
	{
		dispatch.getClass();
		dispatcher = dispatch;
		state = ConnectionListener.INITIAL;
	}
}
