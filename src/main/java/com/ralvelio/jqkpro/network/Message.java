package com.ralvelio.jqkpro.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message of the client/server conversation: a command byte (CMD) and its data. A request is
 * written through writer(); a received message is read through reader(), field after field, with
 * the DataInput/DataOutput encodings (strings as writeUTF/readUTF). On the socket it is framed as
 * the command byte, an int length and the data bytes.
 */
public class Message {
	public byte command;
	private byte[] data;
	private ByteArrayOutputStream os;
	private DataOutputStream dos;
	private DataInputStream dis;

	public Message(byte command) {
		this.command = command;
	}

	public Message(int command) {
		this((byte) command);
	}

	/** A received message; reader() reads data from its start. */
	public Message(byte command, byte[] data) {
		this.command = command;
		this.data = data;
	}

	/** The stream a request is written to; the same stream on every call. */
	public DataOutputStream writer() {
		// Created on first use. From then on getData() returns what was written, not any received
		// data.
		if (dos == null) {
			os = new ByteArrayOutputStream();
			dos = new DataOutputStream(os);
		}
		return dos;
	}

	/**
	 * The stream the data is read from; the same stream on every call, so consecutive calls read
	 * consecutive fields. A message built here is read back from what was written.
	 */
	public DataInputStream reader() {
		if (dis == null) {
			// The stream reads a copy of getData() taken on the first call, so bytes written
			// afterwards are not seen.
			dis = new DataInputStream(new ByteArrayInputStream(getData()));
		}
		return dis;
	}

	/** What was written, or the data received; an empty array for neither. */
	public byte[] getData() {
		// Written bytes win over received data once writer() has been called.
		if (os != null) {
			return os.toByteArray();
		}
		return data == null ? new byte[0] : data;
	}

	/** Closes the streams; the data stays readable through getData(). */
	public void cleanup() {
		try {
			if (dis != null) {
				dis.close();
			}
			if (dos != null) {
				// Keep the written bytes before os is dropped, so getData() still returns them
				// after cleanup.
				data = os.toByteArray();
				dos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A later writer() starts an empty buffer, and getData() then returns only what is written
		// to it.
		dis = null;
		dos = null;
		os = null;
	}
}
