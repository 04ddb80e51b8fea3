/*
 * Runs one GameServer and one headless game for the whole class. Each test builds a MyButton whose
 * precessClicked override counts into an AtomicInteger, places it on the dialog stage and taps it
 * with hg.click. The button is built, disabled or enabled only inside hg.onRender, on the render
 * thread that owns the scene2d actors. The count after each tap shows whether the tap reached
 * precessClicked.
 */
package com.ralvelio.jqkpro.actor;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.HeadlessGame;
import com.ralvelio.jqkpro.RawClient;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.standin.server.GameServer;

/** A tap on a MyButton runs precessClicked; a disabled button ignores taps. */
public class MyButtonTest {
	private static GameServer server;
	private static HeadlessGame hg;

	@BeforeClass
	public static void boot() throws Exception {
		// The server is up before the game starts, so the client has something to connect to while
		// it reaches its log-in stage.
		server = RawClient.startServer();
		hg = HeadlessGame.start();
		hg.waitForLogin();
	}

	@AfterClass
	public static void stop() {
		// The game stops before the server it talks to.
		hg.stop();
		server.stop();
	}

	/** A button on the dialog stage that counts its clicks. */
	private MyButton button(final AtomicInteger clicks) {
		// onRender runs the callable on the render thread and hands its result back to the test
		// thread.
		return hg.onRender(new Callable<MyButton>() {
			@Override
			public MyButton call() {
				MyButton b = new MyButton("OK", ResourceManager.shared().atlasThanbai.findRegion("btn2")) {
					@Override
					public void precessClicked() {
						clicks.incrementAndGet();
					}
				};
				b.setPosition(400, 250);
				// Added to the dialog stage so the button is drawn and can receive the tap.
				hg.game.mainScreen.stageDialog.addActor(b);
				return b;
			}
		});
	}

	@Test
	public void tapRunsPrecessClicked() {
		AtomicInteger clicks = new AtomicInteger();
		MyButton b = button(clicks);
		hg.click(b);
		assertEquals(1, clicks.get());
		// The game is shared by the whole class, so the button is taken off the dialog stage
		// before the next test runs.
		b.remove();
	}

	@Test
	public void disabledButtonIgnoresTaps() {
		AtomicInteger clicks = new AtomicInteger();
		final MyButton b = button(clicks);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				b.setDisabled(true);
			}
		});
		// This tap on the plainly disabled button is checked later by the same zero-count
		// assertion as the second form.
		hg.click(b);
		// The tab form: disabled with the image set by setImgDisable.
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				b.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn3")));
				b.setDisabled(true, true);
			}
		});
		hg.click(b);
		// If either disabled form had let a tap through, the count would not be 0 here.
		assertEquals(0, clicks.get());
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// The button is enabled again with the same two-argument form, so exactly one more
				// tap brings the count to 1.
				b.setDisabled(false, true);
			}
		});
		hg.click(b);
		assertEquals(1, clicks.get());
		b.remove();
	}
}
