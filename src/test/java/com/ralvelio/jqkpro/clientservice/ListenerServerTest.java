/*
 * Each test gets a fresh GameServer and headless game, so server-side users, mail and tables start
 * anew. BaseInfo.gI() is one instance for the whole JVM, though, and carries client data from test
 * to test. Tests read private fields by name with HeadlessGame.field, change actors inside
 * hg.onRender, tap with hg.click and poll with hg.waitFor until a Callable is true or WAIT runs
 * out. Most tests first go through logIn, which registers a new nick with a phone number and
 * closes the log-in notifications before they touch the menu.
 */
package com.ralvelio.jqkpro.clientservice;

import static com.ralvelio.jqkpro.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.HeadlessGame;
import com.ralvelio.jqkpro.RawClient;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.standin.server.GameServer;
import com.ralvelio.jqkpro.standin.server.ServerTable;
import com.ralvelio.jqkpro.standin.server.UserData;

/**
 * The client's conversation with the stand-in server on loopback, through the program as it
 * joins itself: log-in (and its refusal), the room list, and the lobby dialogs whose data the
 * server sends (gifts, mail and events, invite list).
 */
public class ListenerServerTest {
	/**
	 * Upper bound, in milliseconds, for every waitFor in this class.
	 */
	private static final long WAIT = 15000;
	private GameServer server;
	private HeadlessGame hg;

	@Before
	public void setUp() throws Exception {
		server = RawClient.startServer();
		hg = HeadlessGame.start();
		hg.waitForLogin();
	}

	@After
	public void tearDown() {
		// hg stays null if HeadlessGame.start failed in setUp; the server is stopped either way.
		if (hg != null) {
			hg.stop();
		}
		server.stop();
	}

	@Test
	public void newNameRegistersWithPhoneAndReachesMenuWithServerFigures() throws Exception {
		// The server does not know this nick, so the log-in leads to the phone dialog that
		// registers it.
		typeLogin("lan", "matkhau");
		hg.waitFor("the phone dialog", showing("dialogNhapSDT"), WAIT);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				Object group = field(screen().dialogNhapSDT, "groupDialog");
				((TextField) field(group, "txtSDT")).setText("0912345678");
			}
		});
		hg.click((MyButton) field(field(screen().dialogNhapSDT, "groupDialog"), "btnOk"));
		waitState(StateGame.MENU);

		// The server's record of the new user is compared with what the client stored in BaseInfo
		// and shows on the menu.
		UserData held = server.user("lan");
		assertEquals("lan", held.nick);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertEquals("lan", BaseInfo.gI().mainInfo.nick);
				assertEquals(held.money, BaseInfo.gI().mainInfo.money);
				assertEquals(held.chip, BaseInfo.gI().mainInfo.chip);
			}
		});
		// The menu's name label is filled in after the state change, so it is polled rather than
		// read once.
		hg.waitFor("the name on the menu", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((Label) field(screen().menu, "nameUser")).getText().toString().equals("lan");
			}
		}, WAIT);
	}

	@Test
	public void wrongPasswordOfKnownNameIsRefused() throws Exception {
		// The raw client registers hoa with one password and closes its socket, so the program's
		// attempt with another password hits a known name.
		try (RawClient other = new RawClient(server.getPort())) {
			other.login("hoa", "dung123");
		}
		typeLogin("hoa", "sai456");
		hg.waitFor("the refusal, offering the forgotten-password dialog", showing("dialogConfirm"), WAIT);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertEquals(StateGame.LOGIN, screen().stateGame);
				assertTrue(findLabel(screen().stageDialog.getRoot(), "Sai tên đăng nhập hoặc mật khẩu! Bạn quên mật khẩu?") != null);
				// A refused log-in must not leave the typed nick in mainInfo.
				assertFalse("hoa".equals(BaseInfo.gI().mainInfo.nick));
			}
		});
	}

	@Test
	public void choosingGameShowsItsRoomListAndVipTabTheOtherRoom() throws Exception {
		logIn("minh");
		// The menu names each game's button "game_" plus its id; the test expects gameID 0
		// afterwards.
		hg.click(findByName(screen().menu.getRoot(), "game_0"));
		waitState(StateGame.ROOM);
		// tablesOf(0, 1) is the server's table list for game 0, room 1; every table id must appear
		// in the room's list.
		assertRoomShows(server.tablesOf(0, 1));
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertEquals(0, hg.game.gameID);
			}
		});

		hg.click((MyButton) field(screen().room, "btn_Vip"));
		hg.waitFor("the vip room's tables", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ScrollPane pane = (ScrollPane) field(screen().room, "scrollPane");
				// The room's labels show a table id after one space, so the search text is built
				// the same way.
				return findLabel(pane, " " + server.tablesOf(0, 2).get(0).id) != null;
			}
		}, WAIT);

		// a room without tables shows an empty list
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// Joins room 3 of the server directly; the test expects that room to have no
				// tables.
				SendData.onJoinRoom("minh", 3);
			}
		});
		hg.waitFor("the empty room", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ScrollPane pane = (ScrollPane) field(screen().room, "scrollPane");
				return !((Table) pane.getActor()).hasChildren();
			}
		}, WAIT);

		// back over the settings dialog closes it and stays in the room; back again goes to the menu
		hg.click((MyButton) field(screen().room, "btnSetting"));
		hg.waitFor("the settings", shown(screen().dialogSetting), WAIT);
		// The back key reaches the dialog stage before the current stage, so this press closes
		// only the settings dialog.
		pressBack();
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertFalse(screen().dialogSetting.isShowing);
				assertEquals(StateGame.ROOM, screen().stateGame);
			}
		});
		pressBack();
		waitState(StateGame.MENU);
	}

	@Test
	public void giftButtonLoadsGiftListsAndOpensExchangeDialog() throws Exception {
		logIn("tuan");
		// BaseInfo outlives one game in this JVM: empty lists make the button ask the server.
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// Without this, lists left over from an earlier test would stop the button from
				// asking the server again.
				BaseInfo.gI().giftPhanQua.clear();
				BaseInfo.gI().giftTheCao.clear();
			}
		});
		hg.click(screen().menu.btn_doithuong);
		hg.waitFor("the gift dialog", showing("dialogDoiThuong"), WAIT);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// 2 gift items and 9 card entries are the counts the server is expected to send,
				// with VMS as the first card's telco.
				assertEquals(2, BaseInfo.gI().giftPhanQua.size());
				assertEquals(9, BaseInfo.gI().giftTheCao.size());
				assertEquals("VMS", BaseInfo.gI().giftTheCao.get(0).telco);
			}
		});
	}

	@Test
	public void readingMailClearsTheUnreadCount() throws Exception {
		logIn("thu");
		// The server sends one unread welcome mail at registration.
		hg.waitFor("the welcome mail", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return BaseInfo.gI().soTinNhan == 1 && BaseInfo.gI().allMess.size() == 1;
			}
		}, WAIT);
		final int id = hg.onRender(new Callable<Integer>() {
			@Override
			public Integer call() {
				return BaseInfo.gI().allMess.get(0).id;
			}
		});
		// The read request goes out from the test thread; the count is then polled until the
		// server's answer has been applied.
		SendData.onReadMessage(id);
		hg.waitFor("the unread count to drop", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return BaseInfo.gI().soTinNhan == 0 && BaseInfo.gI().allMess.get(0).isread == 1;
			}
		}, WAIT);
		// The server's own record must also mark the mail as read.
		assertTrue(server.user("thu").mails.get(0).isread);
	}

	@Test
	public void closingAnEventReturnsToTheMailBox() throws Exception {
		logIn("sukien");
		hg.waitFor("the events", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return BaseInfo.gI().allEvent.size() > 0;
			}
		}, WAIT);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// Opens the mailbox showing the event list instead of mail.
				screen().dialogHomThu.onShow(null, BaseInfo.gI().allEvent);
			}
		});
		hg.waitFor("the event list", shown(screen().dialogHomThu), WAIT);
		ScrollPane pane = (ScrollPane) field(field(screen().dialogHomThu, "groupDialog"), "scrollPane");
		// The first cell of the list holds a group whose first child is the row tapped to open the
		// event.
		hg.click(((Group) ((Table) pane.getActor()).getCells().get(0).getActor()).getChildren().get(0));
		hg.waitFor("the event", shown(screen().dialogDocEvent), WAIT);
		// The mailbox is hidden while the event is open, and closing the event brings it back.
		assertFalse(screen().dialogHomThu.isShowing);
		hg.click((MyButton) field(field(screen().dialogDocEvent, "groupDialog"), "btnClose"));
		hg.waitFor("the mail box again", showing("dialogHomThu"), WAIT);
	}

	@Test
	public void inviteListShowsIdlePlayers() throws Exception {
		try (RawClient other = new RawClient(server.getPort())) {
			other.login("binh", "abc123");
			logIn("anh");
			// The request for the invite list goes out from the test thread; the dialog opens when
			// the answer arrives.
			SendData.onGetListInvite();
			hg.waitFor("the invite dialog", showing("dialogMoiBan"), WAIT);
			hg.waitFor("binh in the list", new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return findLabel(screen().stageDialog.getRoot(), "binh") != null;
				}
			}, WAIT);
		}
	}

	@Test
	public void loggingInAgainAfterLeavingMenuOpensNewConnection() throws Exception {
		logIn("long");
		// Back on the menu closes the connection and returns to log-in (MenuStage.keyDown).
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// The back key is sent straight to the menu stage.
				screen().menu.keyDown(Keys.BACK);
			}
		});
		waitState(StateGame.LOGIN);
		// The connection flag is false after leaving, so the next log-in has to open a new
		// connection.
		assertFalse(NetworkUtil.GI().connected);
		typeLogin("long", "matkhau");
		waitState(StateGame.MENU);
		assertTrue(NetworkUtil.GI().connected);
	}

	@Test
	public void lostServerReturnsToLogInWithNotice() throws Exception {
		logIn("quan");
		// Stopping the server mid-session makes the client fall back to the log-in stage; tearDown
		// calls stop again.
		server.stop();
		waitState(StateGame.LOGIN);
		hg.waitFor("the lost-connection notice", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen().dialogThongBao.isShowing
						&& findLabel(screen().stageDialog.getRoot(), "Mất kết nối tới máy chủ!") != null;
			}
		}, WAIT);
	}

	/* ---------------- helpers ---------------- */

	private MainScreen screen() {
		return hg.game.mainScreen;
	}

	/** Registers nick (name, password, phone) through the log-in screen and waits for the menu. */
	private void logIn(String nick) throws Exception {
		// Every nick registered here gets the password matkhau.
		typeLogin(nick, "matkhau");
		hg.waitFor("the phone dialog", showing("dialogNhapSDT"), WAIT);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				Object group = field(screen().dialogNhapSDT, "groupDialog");
				((TextField) field(group, "txtSDT")).setText("0987654321");
			}
		});
		hg.click((MyButton) field(field(screen().dialogNhapSDT, "groupDialog"), "btnOk"));
		waitState(StateGame.MENU);
		// The notifications the server sends at log-in pop up over the menu; close them.
		hg.waitFor("the notifications", showing("dialogNofify"), WAIT);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				screen().dialogNofify.onHide();
			}
		});
		hg.waitFor("the notifications to close", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A dialog that has fully closed is off its stage, so getStage returning null
				// marks the end of the close.
				return screen().dialogNofify.getStage() == null;
			}
		}, WAIT);
	}

	private void typeLogin(final String nick, final String pass) {
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				((TextField) field(screen().login, "txtUsername")).setText(nick);
				((TextField) field(screen().login, "txtPassword")).setText(pass);
			}
		});
		// The tap happens outside onRender; hg.click is used from the test thread throughout.
		hg.click((MyButton) field(screen().login, "btnLogin"));
	}

	private void waitState(final StateGame state) {
		hg.waitFor("stage " + state, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen().stateGame == state;
			}
		}, WAIT);
	}

	/** The back key through the input chain that MainScreen.setStage hands to Gdx.input. */
	private void pressBack() {
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				MainScreen s = screen();
				// InputMultiplexer stops at the first processor that handles the key, so the
				// screen and the keyboard stage get the back key before the dialog stage, and the
				// dialog stage before the current stage.
				new InputMultiplexer(s, s.stageKeyboard, s.stageDialog, s.currenStage).keyDown(Keys.BACK);
			}
		});
	}

	/**
	 * Reads the dialog and its isShowing flag by field name; unlike shown, this is true as soon as
	 * the flag is set, even during the opening animation.
	 */
	private Callable<Boolean> showing(final String dialog) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Object d = field(screen(), dialog);
				return (Boolean) field(d, "isShowing");
			}
		};
	}

	/** The dialog shows and its opening animation has ended, so a tap reaches what it shows. */
	private static Callable<Boolean> shown(final BaseDialog dialog) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return dialog.isShowing && !dialog.hasActions();
			}
		};
	}

	private void assertRoomShows(final java.util.List<ServerTable> tables) {
		hg.waitFor("the room's tables", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ScrollPane pane = (ScrollPane) field(screen().room, "scrollPane");
				// The list may not exist yet or may not be on a stage; returning false keeps the
				// poll going.
				if (pane == null || pane.getStage() == null) {
					return false;
				}
				for (ServerTable t : tables) {
					if (findLabel(pane, " " + t.id) == null) {
						return false;
					}
				}
				return true;
			}
		}, WAIT);
		// An empty table list would pass the loop without checking anything, so emptiness fails
		// here.
		assertFalse(tables.isEmpty());
	}


	/**
	 * Depth-first search for the first Label whose text equals the given text exactly, looking
	 * into Groups' children and a ScrollPane's widget; returns null if there is none.
	 */
	static Label findLabel(Actor root, String text) {
		if (root instanceof Label && ((Label) root).getText().toString().equals(text)) {
			return (Label) root;
		}
		if (root instanceof ScrollPane && ((ScrollPane) root).getActor() != null) {
			Label l = findLabel(((ScrollPane) root).getActor(), text);
			if (l != null) {
				return l;
			}
		}
		if (root instanceof Group) {
			for (Actor a : ((Group) root).getChildren()) {
				Label l = findLabel(a, text);
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/**
	 * Fails the test with the missing name instead of returning null, then casts the actor to
	 * MyButton.
	 */
	static MyButton findByName(Group root, String name) {
		Actor a = root.findActor(name);
		assertNotNull("no actor " + name, a);
		return (MyButton) a;
	}
}
