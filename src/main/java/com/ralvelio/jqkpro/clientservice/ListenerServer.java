/*
 * Each server message is routed by command number: table commands go to TableListener, and the
 * rest are decoded in handle. Every field of a message is read on the reader thread in the order
 * the server writes it. The values are copied into final locals, and one Runnable is posted that
 * applies them to BaseInfo, the MainScreen stages and the dialogs on the render thread.
 * initConnect must run before any message arrives here. onDisconnect posts a return to the log-in
 * stage with a notice.
 */
package com.ralvelio.jqkpro.clientservice;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.object.InProfile;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.object.Notify;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.SMS9029;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.object.TyGia;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.statics.Res;

/**
 * Turns each server message into calls on BaseInfo, the stages and the dialogs. onMessage runs
 * on NetworkUtil's reader thread: it reads the message there, in order, and posts the actor work
 * to the render thread. Table commands go to TableListener.
 */
public class ListenerServer {
	private final MainGame game;

	public ListenerServer(MainGame game) {
		this.game = game;
	}

	/** Registers this listener with the connection, so every received message comes here. */
	public void initConnect() {
		NetworkUtil.GI().setListener(this);
	}

	/** One server message; called on the reader thread. */
	public void onMessage(Message m) {
		int cmd = m.command;
		// Commands 70 to 99, 110 and above, and -40 to -1 belong to the table; for example 85 and
		// -3 go to TableListener, while 100 and -41 fall through to handle.
		if ((cmd >= 70 && cmd <= 99) || cmd >= 110 || (cmd <= -1 && cmd >= -40)) {
			TableListener.onMessage(game, m);
			return;
		}
		// Posting comes after all reads in every case, so a message that fails to decode is logged
		// and dropped without changing any state.
		try {
			handle(m);
		} catch (IOException e) {
			System.err.println("Bad message " + cmd + ": " + e);
		}
	}

	/** The connection could not be opened or was lost: back to the log-in screen with a notice. */
	public void onDisconnect() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// A disconnect that comes before the main screen exists changes nothing.
				if (game.mainScreen == null) {
					return;
				}
				// On the log-in screen already, only the waiting dialog is hidden and the notice
				// shown.
				if (game.mainScreen.stateGame != StateGame.LOGIN) {
					game.mainScreen.setStage(StateGame.LOGIN);
				}
				game.mainScreen.dialogWaitting.onHide();
				game.mainScreen.dialogThongBao.onShow("Mất kết nối tới máy chủ!");
			}
		});
	}

	private void handle(Message m) throws IOException {
		// Each case must read its fields in exactly the server's order and types, because one
		// skipped or misread field shifts every later one.
		final DataInputStream r = m.reader();
		switch (m.command) {
		/* ---------------- account, lobby, gifts, mail, money, invite ---------------- */
		case CMD.LOGIN_OK: {
			final MainInfo info = readMainInfo(r);
			post(new Runnable() {
				@Override
				public void run() {
					BaseInfo.gI().mainInfo = info;
					// The stage switches to the menu before both stages refresh, so they read the
					// newly assigned mainInfo.
					game.mainScreen.setStage(StateGame.MENU);
					game.mainScreen.menu.setNewInfo_user();
					game.mainScreen.room.setNewInfo_user();
				}
			});
			break;
		}
		case CMD.LOGIN_FAIL: {
			// A wrong password: the notice offers the forgotten-password dialog.
			final String text = r.readUTF();
			post(new Runnable() {
				@Override
				public void run() {
					game.mainScreen.dialogWaitting.onHide();
					game.mainScreen.dialogConfirm.onShow(text + " Bạn quên mật khẩu?", "LẤY LẠI", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							// The forgotten-password dialog opens only when Res.onClickOk is set
							// as the confirm dialog closes.
							if (Res.onClickOk) {
								game.mainScreen.dialogForgetPass.onShow();
							}
						}
					});
				}
			});
			break;
		}
		case CMD.NEED_PHONE:
			post(new Runnable() {
				@Override
				public void run() {
					game.mainScreen.dialogWaitting.onHide();
					game.mainScreen.dialogNhapSDT.onShow();
				}
			});
			break;
		case CMD.GET_PHONE_CSKH:
			// This is stored straight from the reader thread with no post, as it touches no actor.
			Res.TXT_PhoneNumber = r.readUTF();
			break;
		case CMD.GET_MESSAGE_PASS:
		// Both commands carry a single string shown through notice.
		case CMD.SERVER_NOTICE:
			notice(r.readUTF());
			break;
		case CMD.TICKER: {
			final String text = r.readUTF();
			post(new Runnable() {
				@Override
				public void run() {
					game.mainScreen.menu.textNoti.setText(text);
					game.mainScreen.room.noti.setText(text);
				}
			});
			break;
		}
		case CMD.JOIN_ROOM: {
			final int gameID = r.readByte();
			// The second byte is read only to keep the stream aligned and is not used.
			r.readByte();
			final ArrayList<TableItem> list = new ArrayList<TableItem>();
			int n = r.readShort();
			for (int i = 0; i < n; i++) {
				int id = r.readInt();
				// Each table is laid out as: int id, byte users, byte max users, long bet, long
				// need, long max, boolean lock (turned into 1 or 0), byte type, then one more
				// boolean passed as TableItem's eighth argument.
				int nUser = r.readByte();
				int maxUser = r.readByte();
				long money = r.readLong();
				long needMoney = r.readLong();
				long maxMoney = r.readLong();
				int lock = r.readBoolean() ? 1 : 0;
				int typeTable = r.readByte();
				list.add(new TableItem(id, nUser, maxUser, money, needMoney, maxMoney, typeTable, r.readBoolean(), lock));
			}
			post(new Runnable() {
				@Override
				public void run() {
					game.gameID = gameID;
					// When the table list is refreshed while the room is already open, the stage
					// is not set again.
					if (game.mainScreen.stateGame != StateGame.ROOM) {
						game.mainScreen.setStage(StateGame.ROOM);
					}
					game.mainScreen.room.createScollPane(list);
					game.mainScreen.dialogWaitting.onHide();
				}
			});
			break;
		}
		case CMD.GET_INFO_GIFT: {
			final ArrayList<GiftInfo> phanQua = readGifts(r);
			final ArrayList<GiftInfo> theCao = readGifts(r);
			post(new Runnable() {
				@Override
				public void run() {
					// The lists are replaced with clear plus addAll on the render thread, where
					// the dialogs also read them.
					BaseInfo.gI().giftPhanQua.clear();
					BaseInfo.gI().giftPhanQua.addAll(phanQua);
					BaseInfo.gI().giftTheCao.clear();
					BaseInfo.gI().giftTheCao.addAll(theCao);
					game.mainScreen.dialogWaitting.onHide();
					game.mainScreen.dialogDoiThuong.onShow();
				}
			});
			break;
		}
		case CMD.MAIL: {
			final ArrayList<MessInfo> mess = new ArrayList<MessInfo>();
			int n = r.readShort();
			int unread = 0;
			for (int i = 0; i < n; i++) {
				// Each mail is an int, three strings and a read flag that becomes 1 or 0; for
				// three mails with two flags false, soTinNhan becomes 2.
				MessInfo info = new MessInfo(r.readInt(), r.readUTF(), r.readUTF(), r.readUTF(), (byte) (r.readBoolean() ? 1 : 0));
				if (info.isread == 0) {
					unread++;
				}
				mess.add(info);
			}
			final ArrayList<EventInfo> events = new ArrayList<EventInfo>();
			n = r.readShort();
			for (int i = 0; i < n; i++) {
				events.add(new EventInfo(r.readUTF(), r.readUTF()));
			}
			// The count is copied into a final local so the Runnable can capture it.
			final int soTinNhan = unread;
			post(new Runnable() {
				@Override
				public void run() {
					BaseInfo.gI().allMess.clear();
					BaseInfo.gI().allMess.addAll(mess);
					BaseInfo.gI().allEvent.clear();
					BaseInfo.gI().allEvent.addAll(events);
					BaseInfo.gI().soTinNhan = soTinNhan;
				}
			});
			break;
		}
		case CMD.NOTIFY: {
			final Vector<Notify> list = new Vector<Notify>();
			int n = r.readShort();
			for (int i = 0; i < n; i++) {
				list.add(new Notify(r.readUTF(), r.readUTF()));
			}
			post(new Runnable() {
				@Override
				public void run() {
					game.mainScreen.dialogNofify.createTabNoti(list);
					game.mainScreen.dialogNofify.onShow();
				}
			});
			break;
		}
		case CMD.GET_LIST_INVITE: {
			final ArrayList<InProfile> list = new ArrayList<InProfile>();
			int n = r.readShort();
			for (int i = 0; i < n; i++) {
				String nick = r.readUTF();
				String displayName = r.readUTF();
				// Money is formatted as it is read, so 1500000 is shown as "1.500.000".
				list.add(new InProfile(nick, displayName, BaseInfo.formatMoney(r.readLong())));
			}
			post(new Runnable() {
				@Override
				public void run() {
					game.mainScreen.dialogWaitting.onHide();
					game.mainScreen.dialogMoiBan.onShow(list);
				}
			});
			break;
		}
		case CMD.INVITE: {
			final String from = r.readUTF();
			// This byte is skipped only to stay aligned with the fields that follow.
			r.readByte();
			final int idTable = r.readInt();
			final long money = r.readLong();
			final int typeTable = r.readByte();
			post(new Runnable() {
				@Override
				public void run() {
					// Only a player in the lobby answers; one at a table ignores it.
					if (game.mainScreen.stateGame != StateGame.MENU && game.mainScreen.stateGame != StateGame.ROOM) {
						return;
					}
					game.mainScreen.dialogConfirm3.onShow(from + " mời bạn vào bàn " + idTable + ", mức cược "
							+ BaseInfo.formatMoney(money) + (typeTable == 0 ? " XU" : " CHIP") + ".",
							new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									if (Res.onClickOk) {
										game.mainScreen.dialogWaitting.onShow();
										// The join request sends the player's own nick, the
										// invited table id, an empty string and -1L.
										SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, idTable, "", -1L);
									}
								}
							});
				}
			});
			break;
		}
		case CMD.VIEW_INFO_FRIEND: {
			final MainInfo info = readMainInfo(r);
			post(new Runnable() {
				@Override
				public void run() {
					game.mainScreen.dialogThongTin.onShow(info);
				}
			});
			break;
		}
		case CMD.UPDATE_MONEY: {
			final long money = r.readLong();
			final long chip = r.readLong();
			post(new Runnable() {
				@Override
				public void run() {
					// Only the stored balances change; no stage is refreshed here.
					BaseInfo.gI().mainInfo.money = money;
					BaseInfo.gI().mainInfo.chip = chip;
				}
			});
			break;
		}
		case CMD.TOPUP_INFO: {
			final int isCharging = r.readByte();
			final int isDoiThuong = r.readByte();
			final int isHidexuchip = r.readByte();
			// Both exchange rates arrive as ints and are widened to long.
			final long xuSangChip = r.readInt();
			final long chipSangXu = r.readInt();
			final long sms10 = r.readLong();
			final String syntax10 = r.readUTF();
			final String port10 = r.readUTF();
			final long sms15 = r.readLong();
			final String syntax15 = r.readUTF();
			final String port15 = r.readUTF();
			final ArrayList<TyGia> tygia = new ArrayList<TyGia>();
			int n = r.readShort();
			for (int i = 0; i < n; i++) {
				// Each rate entry is two longs, each SMS entry is string, long, string, int, and
				// each product is string, long, long.
				tygia.add(new TyGia(r.readLong(), r.readLong()));
			}
			final ArrayList<SMS9029> sms = new ArrayList<SMS9029>();
			n = r.readShort();
			for (int i = 0; i < n; i++) {
				sms.add(new SMS9029(r.readUTF(), r.readLong(), r.readUTF(), r.readInt()));
			}
			final ArrayList<ProductID> products = new ArrayList<ProductID>();
			n = r.readShort();
			for (int i = 0; i < n; i++) {
				products.add(new ProductID(r.readUTF(), r.readLong(), r.readLong()));
			}
			post(new Runnable() {
				@Override
				public void run() {
					BaseInfo b = BaseInfo.gI();
					b.isCharging = isCharging;
					b.isDoiThuong = isDoiThuong;
					b.isHidexuchip = isHidexuchip;
					b.tyle_xu_sang_chip = xuSangChip;
					b.tyle_chip_sang_xu = chipSangXu;
					b.sms10 = sms10;
					b.syntax10 = syntax10;
					b.port10 = port10;
					b.sms15 = sms15;
					b.syntax15 = syntax15;
					b.port15 = port15;
					b.list_tygia.clear();
					b.list_tygia.addAll(tygia);
					// The top-up dialog is rebuilt after the flags are set.
					game.mainScreen.dialogNapTien.initSMS9029(sms);
					game.mainScreen.dialogNapTien.createIAP(game, products);
				}
			});
			break;
		}
		/* ---------------- dialogs' answers ---------------- */
		case CMD.DAT_TEN: {
			// A status byte of 1 means success; with any other value the stored info is left
			// alone, but the server's text is still shown.
			final boolean ok = r.readByte() == 1;
			final String text = r.readUTF();
			final String displayname = r.readUTF();
			post(new Runnable() {
				@Override
				public void run() {
					if (ok) {
						BaseInfo.gI().mainInfo.displayname = displayname;
						game.mainScreen.menu.setNewInfo_user();
						game.mainScreen.room.setNewInfo_user();
					}
					game.mainScreen.dialogWaitting.onHide();
					game.mainScreen.dialogThongBao.onShow(text);
				}
			});
			break;
		}
		case CMD.DOI_AVATAR: {
			final boolean ok = r.readByte() == 1;
			final String text = r.readUTF();
			final int idAvata = r.readInt();
			post(new Runnable() {
				@Override
				public void run() {
					if (ok) {
						BaseInfo.gI().mainInfo.idAvata = idAvata;
						game.mainScreen.menu.setNewInfo_user();
						game.mainScreen.room.setNewInfo_user();
					}
					game.mainScreen.dialogWaitting.onHide();
					game.mainScreen.dialogThongBao.onShow(text);
				}
			});
			break;
		}
		case CMD.DOI_MAT_KHAU: {
			final boolean ok = r.readByte() == 1;
			final String text = r.readUTF();
			final String pass = r.readUTF();
			post(new Runnable() {
				@Override
				public void run() {
					// The saved log-in keeps working when it was this account's.
					if (ok) {
						BaseInfo.gI().pass = pass;
						// The saved password is replaced only when the saved username is this
						// account's nick.
						if (game.myPref.getUsername().equals(BaseInfo.gI().mainInfo.nick)) {
							game.myPref.putPassword(pass);
						}
					}
					game.mainScreen.dialogWaitting.onHide();
					game.mainScreen.dialogThongBao.onShow(text);
				}
			});
			break;
		}
		case CMD.DAT_CUOC: {
			final long money = r.readLong();
			final long needMoney = r.readLong();
			final long maxMoney = r.readLong();
			post(new Runnable() {
				@Override
				public void run() {
					// The chained assignments set the table limits and the current limits to the
					// same values.
					BaseInfo.gI().needMoney = BaseInfo.gI().currentMinMoney = needMoney;
					BaseInfo.gI().maxMoney = BaseInfo.gI().currentMaxMoney = maxMoney;
					game.mainScreen.curentCasino.onDatCuoc(money);
					// A new bet of 10000 shows as "Mức cược mới: 10.000".
					game.mainScreen.toast.showToast("Mức cược mới: " + BaseInfo.formatMoney(money));
				}
			});
			break;
		}

		// An unknown command is ignored, and its payload is left unread.
		default:
			break;
		}
	}

	/** The user info layout of LOGIN_OK and VIEW_INFO_FRIEND. */
	public static MainInfo readMainInfo(DataInputStream r) throws IOException {
		// The read order is id, nick, display name, avatar id, link, VIP level, money, then one
		// more long; the constructor takes money and that last long before avatar id, link and VIP
		// level.
		long userID = r.readLong();
		String nick = r.readUTF();
		String displayname = r.readUTF();
		int idAvata = r.readInt();
		String link = r.readUTF();
		int levelVip = r.readInt();
		long money = r.readLong();
		return new MainInfo(userID, nick, displayname, money, r.readLong(), idAvata, link, levelVip);
	}

	private static ArrayList<GiftInfo> readGifts(DataInputStream r) throws IOException {
		ArrayList<GiftInfo> list = new ArrayList<GiftInfo>();
		int n = r.readShort();
		for (int i = 0; i < n; i++) {
			// Five fields go to the constructor, and telco and cost, which follow them in the
			// stream, are set afterwards.
			GiftInfo g = new GiftInfo(r.readInt(), r.readUTF(), r.readLong(), r.readLong(), r.readUTF());
			g.telco = r.readUTF();
			g.cost = r.readLong();
			list.add(g);
		}
		return list;
	}

	/** Hides the waiting dialog and shows text in dialogThongBao. */
	private void notice(final String text) {
		post(new Runnable() {
			@Override
			public void run() {
				game.mainScreen.dialogWaitting.onHide();
				game.mainScreen.dialogThongBao.onShow(text);
			}
		});
	}

	/**
	 * Every change to actors or shared state in this class goes through here, so it runs on the
	 * render thread in the same order the messages arrived.
	 */
	private void post(Runnable r) {
		Gdx.app.postRunnable(r);
	}
}
