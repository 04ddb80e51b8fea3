/*
 * Each test starts a fresh GameServer and headless game and drives dialogs through the screens
 * that open them. guestToMenu logs in with "Play now" and closes the log-in notifications.
 * waitShown waits until a dialog's group has no actions left, so a tap lands where a button is
 * drawn; waitHidden waits until the dialog is off its stage. The sound test stops and restarts the
 * game within one test and restores the stored preference in finally, because preferences outlast
 * a game.
 */
package com.ralvelio.jqkpro.dialog;

import static com.ralvelio.jqkpro.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.HeadlessGame;
import com.ralvelio.jqkpro.RawClient;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.standin.server.GameServer;
import com.ralvelio.jqkpro.statics.Res;

/**
 * The dialogs' flows that rest on a rule, driven through the screens that open them, against the
 * stand-in server: the confirm answer reaching its caller, settings kept over a restart, a display
 * name coming back from the server, and the bounds of the buy-in panel.
 */
public class DialogFlowsTest {
	private static final long WAIT = 15000;
	private GameServer server;
	private HeadlessGame hg;

	@Before
	public void setUp() throws Exception {
		server = RawClient.startServer();
		// boot returns only after the game is ready at log-in.
		hg = boot();
	}

	@After
	public void tearDown() {
		if (hg != null) {
			hg.stop();
		}
		server.stop();
	}

	@Test
	public void confirmAnswerReachesTheMenuExitThroughResOnClickOk() throws Exception {
		guestToMenu();
		Actor exit = (Actor) field(screen().menu, "btnexit");

		hg.click(exit);
		waitShown(screen().dialogConfirm);
		// Cancel first: the flag must stay false and the state must stay MENU.
		hg.click(((GroupConfirm) screen().dialogConfirm.groupDialog).btnCancel);
		waitHidden(screen().dialogConfirm);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertFalse(Res.onClickOk);
				assertEquals(StateGame.MENU, screen().stateGame);
			}
		});

		hg.click(exit);
		waitShown(screen().dialogConfirm);
		// OK this time, and the exit goes through to the log-in stage.
		hg.click(((GroupConfirm) screen().dialogConfirm.groupDialog).btnOK);
		waitState(StateGame.LOGIN);
	}

	@Test
	public void soundSwitchedOffStaysOffAfterRestart() throws Exception {
		// The stored setting is saved so finally can put it back after the test has changed it.
		final boolean before = hg.onRender(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return hg.game.myPref.getAmthanh();
			}
		});
		try {
			hg.onRender(new Runnable() {
				@Override
				public void run() {
					// Both the preference and BaseInfo start at on, so one tap on the sound button
					// turns it off.
					hg.game.myPref.putAmthanh(true);
					BaseInfo.gI().isAmThanh = true;
				}
			});
			hg.click((Actor) field(screen().login, "btnSetting"));
			waitShown(screen().dialogSetting);
			hg.click(((GroupSetting) screen().dialogSetting.groupDialog).btnAmThanh);
			// Stopping the game ends this run; only what was saved to preferences should survive.
			hg.stop();
			// A new process starts from BaseInfo's defaults; only the preferences carry the choice.
			BaseInfo.gI().isAmThanh = true;
			hg = boot();
			hg.click((Actor) field(screen().login, "btnSetting"));
			waitShown(screen().dialogSetting);
			hg.onRender(new Runnable() {
				@Override
				public void run() {
					// The restarted game read off from preferences, even though BaseInfo was set
					// back to on.
					assertFalse(BaseInfo.gI().isAmThanh);
					// TẮT is the label the settings dialog shows for sound off.
					assertEquals("TẮT", ((GroupSetting) screen().dialogSetting.groupDialog).btnAmThanh.getText());
				}
			});
		} finally {
			// hg is now the restarted game; its preferences get the saved value back even if an
			// assertion failed.
			hg.onRender(new Runnable() {
				@Override
				public void run() {
					hg.game.myPref.putAmthanh(before);
				}
			});
		}
	}

	@Test
	public void displayNameChangeComesBackFromTheServerOntoMainInfo() throws Exception {
		guestToMenu();
		// Tapping the name label on the menu opens the rename dialog.
		hg.click((Actor) field(screen().menu, "nameUser"));
		waitShown(screen().dialogDatTen);
		final GroupDatTen group = (GroupDatTen) screen().dialogDatTen.groupDialog;
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// A name with accented letters checks that it survives the trip to the server and
				// back.
				group.txtName.setText("Tèo Em");
			}
		});
		hg.click(group.btnOK);
		hg.waitFor("the new name on mainInfo", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return BaseInfo.gI().mainInfo.displayname.equals("Tèo Em");
			}
		}, WAIT);
		String nick = hg.onRender(new Callable<String>() {
			@Override
			public String call() {
				return BaseInfo.gI().mainInfo.nick;
			}
		});
		// The server's record is looked up by the nick the client holds.
		assertEquals("Tèo Em", server.user(nick).displayname);
	}

	@Test
	public void buyInStaysBetweenTableMinimumAndTheSmallerOfMaximumAndBalance() throws Exception {
		guestToMenu();
		final String nick = hg.onRender(new Callable<String>() {
			@Override
			public String call() {
				return BaseInfo.gI().mainInfo.nick;
			}
		});
		// The guest's balance comes from the server, so the expected upper bound is min(100000,
		// xu).
		final long xu = server.user(nick).money;
		// The room list sets typeTable from the tapped table (type 0: XU) before opening the panel.
		final int tableId = 21; // XiTo, vip room, stake 1000: needs 10000, takes at most 100000
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// The room list would set typeTable from the tapped table; here it is set by hand
				// to 0, the XU type.
				BaseInfo.gI().typeTable = 0;
				screen().dialogRutTien.onShow(10000, 100000, 0, tableId, 0, 0, 0);
			}
		});
		waitShown(screen().dialogRutTien);
		final GroupRutTien group = (GroupRutTien) screen().dialogRutTien.groupDialog;
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertEquals(10000f, group.slider.getMinValue(), 0f);
				// For example, a balance of 50000 gives a maximum of 50000, and a balance of
				// 500000 gives 100000.
				assertEquals(Math.min(100000, xu), (long) group.slider.getMaxValue());
				// One more than the allowed maximum, which must be refused with a notice.
				group.txtMoney.setText("" + (Math.min(100000, xu) + 1));
			}
		});
		hg.click(group.btnOK);
		waitShown(screen().dialogThongBao);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertTrue("the panel stays for another amount", screen().dialogRutTien.isShowing);
				// After the refusal the server has not seated the guest at any table.
				assertNull(server.session(nick).table);
				screen().dialogThongBao.onHide();
				// 20000 lies within the bounds whenever the balance is at least 20000.
				group.txtMoney.setText("20000");
			}
		});
		waitHidden(screen().dialogThongBao);
		hg.click(group.btnOK);
		hg.waitFor("the join with the chosen buy-in", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The join succeeds once the server's session holds the chosen table.
				return server.session(nick).table != null && server.session(nick).table.id == tableId;
			}
		}, WAIT);
	}

	/* ---------------- helpers ---------------- */

	private HeadlessGame boot() {
		final HeadlessGame g = HeadlessGame.start();
		g.waitForLogin();
		return g;
	}

	private MainScreen screen() {
		return hg.game.mainScreen;
	}

	/** "Play now" as this device's guest; the notifications the server sends at log-in are closed. */
	private void guestToMenu() {
		// btnChoiNgay logs in as this device's guest without a name or password.
		hg.click((Actor) field(screen().login, "btnChoiNgay"));
		waitState(StateGame.MENU);
		waitShown(screen().dialogNofify);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				screen().dialogNofify.onHide();
			}
		});
		waitHidden(screen().dialogNofify);
	}

	private void waitState(final StateGame state) {
		hg.waitFor("stage " + state, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen().stateGame == state;
			}
		}, WAIT);
	}

	/** Shown, on its stage and done popping in, so a tap lands where the button is drawn. */
	private void waitShown(final BaseDialog dialog) {
		hg.waitFor("the dialog " + dialog.getClass().getSimpleName(), new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The dialog's flag, its stage and an empty action list on its group must all hold
				// before it counts as shown.
				return dialog.isShowing && dialog.getStage() != null && dialog.groupDialog.getActions().size == 0;
			}
		}, WAIT);
	}

	private void waitHidden(final BaseDialog dialog) {
		hg.waitFor("the dialog " + dialog.getClass().getSimpleName() + " to go", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Off its stage means the close has finished.
				return dialog.getStage() == null;
			}
		}, WAIT);
	}

}
