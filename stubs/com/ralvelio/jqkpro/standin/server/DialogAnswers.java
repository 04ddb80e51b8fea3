package com.ralvelio.jqkpro.standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;

/**
 * PLAIN STAND-IN for the game server's answers to the dialogs' requests (commands 50..69): display
 * name, avatar, password, creating a table, the table master's stake and topping up a seat.
 * GameServer hands every such command of a logged-in session here, under its lock.
 */
public class DialogAnswers {

	/** Longest display name kept (the client's GroupDatTen.MAX_LENGTH). */
	static final int MAX_DISPLAYNAME = 16;

	public static void onMessage(GameServer server, ClientSession s, Message m) throws Exception {
		DataInputStream r = m.reader();
		switch (m.command) {
		case CMD.DAT_TEN: {
			String name = r.readUTF().trim();
			if (name.length() == 0 || name.length() > MAX_DISPLAYNAME) {
				s.send(answer(CMD.DAT_TEN, false, "Tên hiển thị phải có từ 1 đến " + MAX_DISPLAYNAME + " ký tự!",
						s.user.displayname));
			} else {
				s.user.displayname = name;
				s.send(answer(CMD.DAT_TEN, true, "Đổi tên hiển thị thành công!", name));
			}
			break;
		}
		case CMD.DOI_AVATAR: {
			int id = r.readInt();
			Message a = new Message(CMD.DOI_AVATAR);
			DataOutputStream w = a.writer();
			if (id < 1 || id > ResourceManager.AVATARS) {
				w.writeByte(0);
				w.writeUTF("Avatar không hợp lệ!");
			} else {
				s.user.idAvata = id;
				w.writeByte(1);
				w.writeUTF("Đổi avatar thành công!");
			}
			w.writeInt(s.user.idAvata);
			s.send(a);
			break;
		}
		case CMD.DOI_MAT_KHAU: {
			String old = r.readUTF();
			String pass = r.readUTF();
			if (!s.user.pass.equals(old)) {
				s.send(answer(CMD.DOI_MAT_KHAU, false, "Mật khẩu cũ không đúng!", ""));
			} else if (pass.length() < 3) {
				s.send(answer(CMD.DOI_MAT_KHAU, false, "Mật khẩu mới phải có ít nhất 3 ký tự!", ""));
			} else {
				s.user.pass = pass;
				s.send(answer(CMD.DOI_MAT_KHAU, true, "Đổi mật khẩu thành công!", pass));
			}
			break;
		}
		case CMD.TAO_BAN: {
			long money = r.readLong();
			String pass = r.readUTF();
			if (s.gameId < 0) {
				server.sendNotice(s, "Hãy chọn trò chơi trước khi tạo bàn!");
			} else if (money <= 0) {
				server.sendNotice(s, "Mức cược không hợp lệ!");
			} else {
				server.createTable(s, money, pass);
			}
			break;
		}
		case CMD.RUT_TIEN:
		case CMD.DAT_CUOC:
			// Both change a table's state (a seat's money, the stake), which its TableHandler keeps.
			if (s.table == null) {
				server.sendNotice(s, "Bạn không ở bàn nào!");
			} else {
				s.table.handler().onMessage(s, m);
			}
			break;
		default:
			break;
		}
	}

	/** byte ok, String text, String value: the layout of the name and password answers. */
	private static Message answer(byte cmd, boolean ok, String text, String value) throws Exception {
		Message a = new Message(cmd);
		DataOutputStream w = a.writer();
		w.writeByte(ok ? 1 : 0);
		w.writeUTF(text);
		w.writeUTF(value);
		return a;
	}
}
