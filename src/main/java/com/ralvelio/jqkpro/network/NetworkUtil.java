package com.ralvelio.jqkpro.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.ralvelio.jqkpro.base.MyPref;
import com.ralvelio.jqkpro.clientservice.ListenerServer;

/**
 * The one connection to the game server. connect() opens it on its own thread, then a reader
 * loop hands every received Message to the server listener. Frames are the command byte, an int
 * length and the data. Host and port: system properties jqk.host / jqk.port, else the
 * preferences' "host" / "port", else 127.0.0.1:9988.
 */
public class NetworkUtil {
	public static final String DEFAULT_HOST = "127.0.0.1";
	public static final int DEFAULT_PORT = 9988;

	private static NetworkUtil instance;

	/** True while the socket is open. */
	public volatile boolean connected;
	private volatile boolean connecting;
	private volatile ListenerServer listener;
	private Socket socket;
	private DataOutputStream out;

	public static synchronized NetworkUtil GI() {
		if (instance == null) {
			instance = new NetworkUtil();
		}
		return instance;
	}

	/** The listener every received message goes to (set by ListenerServer). */
	public void setListener(ListenerServer listener) {
		this.listener = listener;
	}

	/**
	 * Opens the connection on a new thread and sends first (when not null) once it is open. When
	 * already connected, only sends first.
	 */
	public synchronized void connect(final Message first) {
		// A second connect on an open connection only sends first.
		if (connected) {
			if (first != null) {
				sendMessage(first);
			}
			return;
		}
		// While a connection is being opened, further calls return at once and their first is not
		// sent.
		if (connecting) {
			return;
		}
		connecting = true;
		final String host = host();
		final int port = port();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Socket s = new Socket();
				try {
					// Waits at most 10000 ms. On failure the listener gets onDisconnect and no
					// reader loop starts.
					s.connect(new InetSocketAddress(host, port), 10000);
					s.setTcpNoDelay(true);
					// Socket, out and connected are set under the lock, so sendMessage never sees
					// connected before out exists.
					synchronized (NetworkUtil.this) {
						socket = s;
						out = new DataOutputStream(s.getOutputStream());
						connected = true;
						connecting = false;
					}
				} catch (IOException e) {
					// Cleared so a later connect() can try again.
					connecting = false;
					System.err.println("Cannot connect to " + host + ":" + port + ": " + e.getMessage());
					if (listener != null) {
						listener.onDisconnect();
					}
					return;
				}
				// Sent from the reader thread before it starts reading.
				if (first != null) {
					sendMessage(first);
				}
				readLoop(s);
			}
		}, "network-reader");
		t.setDaemon(true);
		t.start();
	}

	private void readLoop(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				byte cmd = in.readByte();
				int len = in.readInt();
				byte[] data = new byte[len];
				// Blocks until all len bytes arrive. A stream ending inside a frame throws
				// EOFException and ends the loop.
				in.readFully(data);
				if (listener != null) {
					listener.onMessage(new Message(cmd, data));
				}
			}
		} catch (IOException e) {
			// closed by close() or by the server
		}
		boolean lost;
		synchronized (this) {
			// Reports only when this loop's socket is still the current one. After close() socket
			// is null, so a deliberate close stays silent.
			lost = socket == s;
			if (lost) {
				closeSocket();
			}
		}
		// The listener is called outside the lock.
		if (lost && listener != null) {
			listener.onDisconnect();
		}
	}

	/** Writes one frame; false when not connected or the write failed. */
	public synchronized boolean sendMessage(Message m) {
		if (!connected) {
			return false;
		}
		try {
			// Not reached when not connected, so in that case m keeps its streams and cleanup is
			// not run.
			byte[] data = m.getData();
			out.writeByte(m.command);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			// the reader loop then ends and reports the lost connection
			try {
				// Closing makes the blocked read in readLoop fail, and that loop then reports the
				// loss.
				socket.close();
			} catch (IOException e2) {
			}
			return false;
		} finally {
			m.cleanup();
		}
	}

	/** Closes the connection on purpose: the listener is not told. */
	public synchronized void close() {
		closeSocket();
	}

	private void closeSocket() {
		// Cleared first so sendMessage refuses at once.
		connected = false;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}

	private String host() {
		String host = System.getProperty("jqk.host");
		if (host == null) {
			host = new MyPref().getString("host", DEFAULT_HOST);
		}
		// An empty host from the preferences falls back to the default too.
		return host == null || host.length() == 0 ? DEFAULT_HOST : host;
	}

	private int port() {
		String port = System.getProperty("jqk.port");
		if (port == null) {
			port = new MyPref().getString("port", "" + DEFAULT_PORT);
		}
		try {
			// Text that is not a number gives DEFAULT_PORT.
			return Integer.parseInt(port);
		} catch (Exception e) {
			return DEFAULT_PORT;
		}
	}
}
