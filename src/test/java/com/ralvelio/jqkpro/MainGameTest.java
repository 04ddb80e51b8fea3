package com.ralvelio.jqkpro;

import static com.ralvelio.jqkpro.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.desktop.DesktopPlatform;
import com.ralvelio.jqkpro.dialog.GroupInapp;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.standin.server.GameServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The start as a new player meets it: MainGame loads the assets, connects to the stand-in server
 * and shows the log-in stage; "play now" logs in as this device's guest and opens the menu. Then
 * the other platform jobs of the desktop start: Facebook sign-in and the app store; and NẠP XU
 * shown a second time.
 */
public class MainGameTest {
	private GameServer server;
	private HeadlessGame hg;

	@Before
	public void setUp() throws Exception {
		// The server starts first so that jqk.host and jqk.port are set before the game connects.
		server = RawClient.startServer();
		hg = HeadlessGame.start();
	}

	@After
	public void tearDown() {
		hg.stop();
		server.stop();
		// static: a later test in this JVM starts from a plain log-in
		BaseInfo.isLoginFB = false;
		// System properties are JVM-wide, so each test's own setting ends with it.
		System.clearProperty("jqk.charging");
		System.clearProperty("jqk.country");
	}

	@Test
	public void bootsToLoginStageAndGuestPlayOpensMenu() throws Exception {
		final MainScreen screen = waitLogin();
		final Group group = (Group) field(screen.login, "groupScreen");
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertSame(screen, hg.game.getScreen());
				assertSame(screen.login, screen.currenStage);
				assertSame(hg.game, BaseInfo.gI().game);
				// background, support number, version, the two fields and five buttons
				assertEquals(10, group.getChildren().size);
				for (Actor a : group.getChildren()) {
					assertTrue(a + " has a size", a.getWidth() > 0 && a.getHeight() > 0);
				}
			}
		});

		hg.click((MyButton) field(screen.login, "btnChoiNgay"));
		waitMenu(screen, "the menu after guest log-in");
		String guestId = hg.onRender(new Callable<String>() {
			@Override
			public String call() {
				// Read on the render thread, where the game uses its preferences.
				return hg.game.myPref.getString(DesktopPlatform.GUEST_ID);
			}
		});
		assertTrue("the guest id is kept", guestId.length() > 0);
	}

	@Test
	public void facebookSignInLogsInThroughTheServer() throws Exception {
		final MainScreen screen = waitLogin();
		hg.click((MyButton) field(screen.login, "btnLoginFB"));
		waitMenu(screen, "the menu after Facebook sign-in");
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				assertTrue(BaseInfo.isLoginFB);
				assertTrue("the friends button shows", screen.menu.btnBanbe.isVisible());
			}
		});
	}

	/**
	 * With the server's top-up through the store (isCharging 10) NẠP XU lists the store's products;
	 * buying one stays unpaid and goes back to the menu.
	 */
	@Test
	public void storeListsProductsAndAnswersUnpaid() throws Exception {
		// Must be set before openTopUp, since the log-in reads the server's answer.
		System.setProperty("jqk.charging", "10");
		final MainScreen screen = openTopUp();
		hg.waitFor("the purchase dialog", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Showing alone is not enough: the product list is read only once isInAppPurchase
				// is false again.
				return screen.dialogInAppPurchase.isShowing && !BaseInfo.gI().isInAppPurchase;
			}
		}, 15000);
		final String first = hg.onRender(new Callable<String>() {
			@Override
			public String call() {
				assertEquals(4, BaseInfo.gI().list.size());
				return BaseInfo.gI().list.get(0).name;
			}
		});
		// The product's actor is found by its name, the product name read above.
		hg.click(((Group) field(screen.dialogInAppPurchase, "groupDialog")).findActor(first));
		waitUnpaid(screen);
		assertTrue(!screen.dialogInAppPurchase.isShowing && screen.stateGame == StateGame.MENU);
	}

	/** Top-up in the app (country 1): a product the server lists takes the click, and stays unpaid. */
	@Test
	public void inAppProductTakesTheClickAndAnswersUnpaid() throws Exception {
		System.setProperty("jqk.country", "1");
		final MainScreen screen = openTopUp();
		waitTopUp(screen);
		GroupInapp inapp = ((GroupNapTien) field(screen.dialogNapTien, "groupDialog")).groupInapp;
		Table products = (Table) ((ScrollPane) field(inapp, "scrollPane")).getActor();
		// The first row's first child is the actor that takes the click.
		hg.click(((Group) products.getCells().get(0).getActor()).getChildren().get(0));
		waitUnpaid(screen);
	}

	/** NẠP XU shown a second time keeps one card panel: its controls and the code field's listeners. */
	@Test
	public void topUpShownAgainKeepsOneCardPanel() throws Exception {
		final MainScreen screen = openTopUp();
		final GroupNapTien nap = (GroupNapTien) field(screen.dialogNapTien, "groupDialog");
		final Group panel = (Group) field(nap, "gr_thecao");
		final Actor code = (Actor) field(nap, "txtMaThe");
		waitTopUp(screen);
		final int[] first = hg.onRender(new Callable<int[]>() {
			@Override
			public int[] call() {
				// The counts are taken in the same render-thread call as onHide, before any second
				// showing can add to them.
				screen.dialogNapTien.onHide();
				return new int[] { panel.getChildren().size, code.getListeners().size };
			}
		});
		hg.waitFor("the dialog closed", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Closed means taken off its stage, which happens only after the hide has run on
				// the render thread.
				return screen.dialogNapTien.getStage() == null;
			}
		}, 15000);
		hg.click(screen.menu.btnnapxu);
		waitTopUp(screen);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// Equal counts show the second showing added no controls and no listeners.
				assertEquals(first[0], panel.getChildren().size);
				assertEquals(first[1], code.getListeners().size);
			}
		});
	}

	/** Logs in as the guest and presses the menu's NẠP XU. */
	private MainScreen openTopUp() {
		final MainScreen screen = waitLogin();
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// Guest log-in is called directly rather than by clicking through the log-in
				// stage.
				hg.game.ui.onLoginDuKhach();
			}
		});
		waitMenu(screen, "the menu");
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// Dialogs are cleared first, so the tap's hit test reaches NẠP XU rather than a
				// dialog over it.
				screen.disableAllDialog();
			}
		});
		hg.click(screen.menu.btnnapxu);
		return screen;
	}

	private void waitTopUp(final MainScreen screen) {
		hg.waitFor("the top-up dialog", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Also waits until the dialog has no actions left, so its controls are in their
				// final places before a tap.
				return screen.dialogNapTien.isShowing && !screen.dialogNapTien.hasActions();
			}
		}, 15000);
	}

	private void waitUnpaid(final MainScreen screen) {
		hg.waitFor("the unpaid notice", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The notice showing is the sign that the purchase came back unpaid.
				return screen.dialogThongBao.isShowing;
			}
		}, 15000);
	}

	private void waitMenu(final MainScreen screen, String what) {
		hg.waitFor(what, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.stateGame == StateGame.MENU;
			}
		}, 15000);
	}

	private MainScreen waitLogin() {
		return hg.waitForLogin();
	}

}
