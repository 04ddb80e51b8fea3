package com.ralvelio.jqkpro.standin.server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import com.ralvelio.jqkpro.network.Message;

/**
 * Plain stand-in for the game server: one connected client. Holds who logged in on it, the game
 * and room it looks at and the table it joined.
 */
public class ClientSession {
	public final GameServer server;
	final Socket socket;
	private final DataOutputStream out;
	/** Null until log-in succeeds. */
	public UserData user;
	/** Chosen game (0 Phom, 1 TLMN, 2 XiTo, 3 MauBinh, 4 BaCay, 5 Lieng, 8 Poker), -1 none. */
	public int gameId = -1;
	/** Room looked at: 1 free (chip), 2 vip (xu). */
	public int room = 1;
	/** Table joined, or null. */
	public ServerTable table;
	/** Id of the table a player at it last invited this one to (joined without its password), or -1. */
	public int invitedTo = -1;

	ClientSession(GameServer server, Socket socket) throws IOException {
		this.server = server;
		this.socket = socket;
		this.out = new DataOutputStream(socket.getOutputStream());
	}

	/** Nick of the logged-in user, or null. */
	public String nick() {
		return user == null ? null : user.nick;
	}

	/** Writes one frame (byte command, int length, data). False when the connection is gone. */
	public boolean send(Message m) {
		byte[] data = m.getData();
		if (data == null) {
			data = new byte[0];
		}
		synchronized (out) {
			try {
				out.writeByte(m.command);
				out.writeInt(data.length);
				out.write(data);
				out.flush();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}
}
