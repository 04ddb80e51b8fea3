package com.ralvelio.jqkpro;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.standin.server.GameServer;

/**
 * Test helper: a plain socket client speaking the Message frame (byte command, int length, data),
 * for a second player a test drives, plus {@link #startServer()} to run the stand-in GameServer
 * in-process on a free loopback port. Received messages are kept in order; await() waits for a
 * command.
 */
public class RawClient implements AutoCloseable {
	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	/** Every message received so far (await() also collects here). */
	public final List<Message> received = new ArrayList<Message>();

	public RawClient(int port) throws IOException {
		socket = new Socket(InetAddress.getLoopbackAddress(), port);
		// Small frames go out at once rather than being held back and merged.
		socket.setTcpNoDelay(true);
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
	}

	/**
	 * Starts the stand-in server on a free loopback port and points the client's NetworkUtil at it
	 * (system properties jqk.host / jqk.port). Stop it with server.stop().
	 */
	public static GameServer startServer() throws IOException {
		GameServer server = new GameServer();
		// Port 0 lets the system pick a free port; getPort reports the port it picked.
		server.start(0);
		System.setProperty("jqk.host", "127.0.0.1");
		// Read by the game when it connects, so set before any HeadlessGame starts.
		System.setProperty("jqk.port", "" + server.getPort());
		return server;
	}

	/** Sends one frame. */
	public void send(Message m) throws IOException {
		byte[] data = m.getData();
		out.writeByte(m.command);
		// Frame: 1 command byte, a 4-byte big-endian length, then the data. Three data bytes make
		// 8 bytes on the wire.
		out.writeInt(data.length);
		out.write(data);
		out.flush();
	}

	/** Logs in by name and password (type 1 with a phone, so a new name is registered). */
	public void login(String nick, String pass) throws IOException {
		Message m = new Message(CMD.LOGIN);
		m.writer().writeUTF(nick);
		m.writer().writeUTF(pass);
		m.writer().writeByte(1);
		m.writer().writeUTF("0912345678");
		send(m);
		await(CMD.LOGIN_OK, 5000);
	}

	/**
	 * Reads frames until one with command cmd arrives (earlier ones are kept in received) and
	 * returns it, ready to read; fails after timeoutMs.
	 */
	public Message await(byte cmd, long timeoutMs) throws IOException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				// Checked before setSoTimeout, because a timeout of 0 would mean waiting forever.
				throw new SocketTimeoutException("no message " + cmd + " within " + timeoutMs + " ms");
			}
			socket.setSoTimeout((int) left);
			byte c = in.readByte();
			byte[] data = new byte[in.readInt()];
			in.readFully(data);
			Message m = new Message(c, data);
			received.add(m);
			if (c == cmd) {
				// A second Message is returned, separate from the one kept in received.
				return new Message(c, data);
			}
		}
	}

	/** The next frame, whatever its command (kept in received too); fails after timeoutMs. */
	public Message next(long timeoutMs) throws IOException {
		// A timeoutMs of 0 sets no timeout, so the read then blocks until a frame arrives.
		socket.setSoTimeout((int) timeoutMs);
		byte c = in.readByte();
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		received.add(new Message(c, data));
		return new Message(c, data);
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
