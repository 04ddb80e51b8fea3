package com.ralvelio.jqkpro.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralvelio.jqkpro.HeadlessGame;
import com.ralvelio.jqkpro.RawClient;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.standin.server.GameServer;

/**
 * The on-screen keyboard types into the field that opened it: the log-in fields (Next goes on
 * from the name to the password) and a number field whose listener runs on submit.
 */
public class KeyboardTest {
	private static GameServer server;
	private static HeadlessGame hg;

	@BeforeClass
	public static void boot() throws Exception {
		// The server starts first because startServer sets the host and port properties the game's
		// network code uses to connect.
		server = RawClient.startServer();
		hg = HeadlessGame.start();
		hg.waitForLogin();
	}

	@AfterClass
	public static void stop() {
		hg.stop();
		server.stop();
	}

	private static Keyboard keyboard() {
		return hg.game.mainScreen.keyboard;
	}

	/** Waits until the keyboard has slid in, so its keys are on screen. */
	private void waitShown() {
		hg.waitFor("keyboard shown", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both checks must hold: the keyboard reports shown and has reached y 0, its
				// slid-in place.
				return keyboard().isShow() && keyboard().getY() == 0;
			}
		}, 5000);
	}

	private void tap(String key) {
		Actor a = hg.onRender(new Callable<Actor>() {
			@Override
			public Actor call() {
				// Keys are looked up by actor name, such as key_a or num_4. A missing name gives
				// null and fails the assertion below.
				return keyboard().findActor(key);
			}
		});
		assertNotNull(key, a);
		hg.click(a);
	}

	private String text(final MyTextField f) {
		return hg.onRender(new Callable<String>() {
			@Override
			public String call() {
				return f.getText();
			}
		});
	}

	private static void collect(Group g, List<MyTextField> out) {
		for (Actor a : g.getChildren()) {
			if (a instanceof MyTextField) {
				out.add((MyTextField) a);
			} else if (a instanceof Group) {
				collect((Group) a, out);
			}
		}
	}

	@Test
	public void typesIntoLoginFieldsAndNextGoesToPassword() {
		final List<MyTextField> fields = hg.onRender(new Callable<List<MyTextField>>() {
			@Override
			public List<MyTextField> call() {
				List<MyTextField> out = new ArrayList<MyTextField>();
				// Searches the log-in stage's tree recursively and clears both fields, so text
				// left by the shared game does not reach the assertions.
				collect(hg.game.mainScreen.login.getRoot(), out);
				for (MyTextField f : out) {
					f.setText("");
				}
				return out;
			}
		});
		assertEquals(2, fields.size());
		// The password field is told apart by its password mode, not by its order in the tree.
		MyTextField user = fields.get(0).isPasswordMode() ? fields.get(1) : fields.get(0);
		MyTextField pass = fields.get(0).isPasswordMode() ? fields.get(0) : fields.get(1);

		hg.click(user);
		waitShown();
		tap("key_a");
		tap("key_b");
		tap("key_del");
		tap("key_shift");
		tap("key_c");
		// a, then b, then delete leaves a; shift turns the next letter upper case, so c adds C,
		// giving aC.
		assertEquals("aC", text(user));

		tap("key_enter"); // "Next"
		// On the name field enter keeps the keyboard up and moves typing to the password field, so
		// the name stays aC.
		assertTrue(keyboard().isShow());
		tap("key_x");
		tap("key_1");
		assertEquals("aC", text(user));
		assertEquals("x1", text(pass));

		tap("key_enter");
		assertFalse(keyboard().isShow());
	}

	@Test
	public void numberFieldSubmitRunsListener() {
		final AtomicReference<String> submitted = new AtomicReference<String>();
		final MyTextField field = hg.onRender(new Callable<MyTextField>() {
			@Override
			public MyTextField call() {
				final MyTextField f = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
				f.setBounds(300, 100, 200, 48);
				final Group group = new Group();
				group.addActor(f);
				// The field gets its own group on the dialog stage, then is wired by hand, with a
				// dismiss listener that records its text.
				hg.game.mainScreen.stageDialog.addActor(group);
				keyboard().onAddKeyBoard();
				keyboard().onSetTextField(f, false, "");
				keyboard().onShow("", true, group, true, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						submitted.set(f.getText());
					}
				});
				return f;
			}
		});
		waitShown();
		// The field sat under the keyboard, so its group was lifted above it.
		float y = hg.onRender(new Callable<Float>() {
			@Override
			public Float call() {
				return field.getParent().getY();
			}
		});
		assertTrue(y > 0);
		tap("num_4");
		tap("num_2");
		tap("num_enter");
		// After 4, 2 and enter the listener holds 42, so it ran on submit and saw both digits.
		assertEquals("42", submitted.get());
		assertFalse(keyboard().isShow());
		assertEquals(0f, hg.onRender(new Callable<Float>() {
			@Override
			public Float call() {
				return field.getParent().getY();
			}
		}), 0f);
		hg.onRender(new Runnable() {
			@Override
			public void run() {
				// Removes the test group so the dialog stage is back as it was for a later test.
				field.getParent().remove();
			}
		});
	}
}
