package com.ralvelio.jqkpro;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ralvelio.jqkpro.desktop.DesktopPlatform;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.screens.MainScreen;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Boots the real MainGame on the libGDX headless backend for tests.
 * <p>
 * Files: libGDX internal files resolve under the working directory's assets/ folder (Maven runs
 * tests from the project root, so that is the project's assets/, the files the start command
 * reads from the classpath). Graphics: Gdx.gl is a Proxy of GL20 that answers compile and
 * link queries with success, hands out ids from glGen and glCreate calls and returns defaults
 * elsewhere, so stages, batches, fonts and textures build; the window reports 960x540.
 * Preferences live in ~/.prefs-test/, apart from the desktop start's.
 * <p>
 * The game runs on the headless render thread; onRender runs code there and returns its result,
 * waitFor polls a condition there, click taps an actor through its stage's touch path. A failure
 * on the render thread ends the waits with that failure.
 */
public class HeadlessGame {
	public final MainGame game;
	public final HeadlessApplication app;
	/**
	 * Volatile because the render thread writes it in TestApp.mainLoop and the test thread reads
	 * it in checkFailure.
	 */
	private volatile Throwable failure;

	/** Boots with the desktop platform, the one the start command uses. */
	public static HeadlessGame start() {
		return new HeadlessGame(new DesktopPlatform());
	}

	public static HeadlessGame start(PlatformInterface ui) {
		return new HeadlessGame(ui);
	}

	private HeadlessGame(PlatformInterface ui) {
		// The game is built before the application because the application's constructor starts
		// the render thread, and Boot.create reaches the game there.
		game = new MainGame(ui);
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// About one frame every 16 ms; the 20 ms polls below therefore see at least one frame
		// between checks.
		config.updatesPerSecond = 60;
		// The tests' preferences stay apart from the ones the desktop start keeps (~/.prefs/).
		config.preferencesDirectory = ".prefs-test/";
		app = new TestApp(new Boot(), config);
	}

	/** A private or package field of obj, found up its class chain. */
	public static Object field(Object obj, String name) {
		// getDeclaredField sees only one class's own fields, so the chain is walked upward. The
		// first match wins, so a subclass field hides a same-named one above it.
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(obj);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name + " in " + obj.getClass());
	}

	/** Waits until the game has loaded, connected and shows the log-in stage; returns its main screen. */
	public MainScreen waitForLogin() {
		waitFor("the log-in screen, connected", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return game.mainScreen != null && game.mainScreen.stateGame == MainScreen.StateGame.LOGIN
						&& NetworkUtil.GI().connected;
			}
		}, 60000);
		return game.mainScreen;
	}

	/** Runs code on the render thread and returns its result; its exception is rethrown here. */
	public <T> T onRender(final Callable<T> code) {
		// One-element arrays carry the result and the error out of the runnable. The latch's
		// countDown before the test thread's await returns makes both writes visible here.
		final Object[] result = new Object[1];
		final Throwable[] error = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result[0] = code.call();
				} catch (Throwable t) {
					error[0] = t;
				}
				done.countDown();
			}
		});
		try {
			// Waits in 20 ms slices. A crash of the render loop never counts the latch down, so
			// without checkFailure this would hang.
			while (!done.await(20, TimeUnit.MILLISECONDS)) {
				checkFailure();
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (error[0] != null) {
			// The render-thread exception stays as the cause, so its stack trace is kept.
			throw new AssertionError("on the render thread: " + error[0], error[0]);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public void onRender(final Runnable code) {
		onRender(new Callable<Object>() {
			@Override
			public Object call() {
				code.run();
				return null;
			}
		});
	}

	/** Polls the condition on the render thread until it holds; fails after timeoutMs. */
	public void waitFor(String what, Callable<Boolean> condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		// A null result counts as false. The timeout is checked only after a false result, so a
		// condition already true on the first poll never fails.
		while (!Boolean.TRUE.equals(onRender(condition))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Taps the centre of the actor: touch down and up on its stage, on the render thread. */
	public void click(final Actor actor) {
		onRender(new Runnable() {
			@Override
			public void run() {
				Stage stage = actor.getStage();
				if (stage == null) {
					throw new IllegalStateException("actor is on no stage: " + actor);
				}
				// Centre in the actor's own coordinates: a 200x48 actor gives (100, 24).
				Vector2 v = actor.localToStageCoordinates(
						new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
				// touchDown and touchUp take screen coordinates, with y growing downward, so the
				// point is converted from stage coordinates first.
				stage.stageToScreenCoordinates(v);
				// Pointer 0 and button 0, with touch down and touch up at the same point, make a
				// plain tap.
				stage.touchDown((int) v.x, (int) v.y, 0, 0);
				stage.touchUp((int) v.x, (int) v.y, 0, 0);
			}
		});
	}

	/** Ends the game (MainGame.dispose runs) and waits for the render thread to finish. */
	public void stop() {
		app.exit();
		// Waits at most 10 s for the render thread and does not report whether it ended.
		try {
			((TestApp) app).join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private void checkFailure() {
		if (failure != null) {
			throw new AssertionError("render thread failed: " + failure, failure);
		}
	}

	/** The headless application, keeping any failure of its loop for the waits. */
	private class TestApp extends HeadlessApplication {
		TestApp(ApplicationListener listener, HeadlessApplicationConfiguration config) {
			super(listener, config);
		}

		@Override
		protected void mainLoop() {
			try {
				super.mainLoop();
			} catch (RuntimeException | Error e) {
				// Kept before rethrowing, so a waiting onRender sees it on its next 20 ms check.
				failure = e;
				throw e;
			}
		}

		void join() throws InterruptedException {
			mainLoopThread.join(10000);
		}
	}

	/** Sets up GL, files and the window size on the render thread, then hands over to MainGame. */
	private class Boot implements ApplicationListener {
		@Override
		public void create() {
			// create runs on the render thread once the backend is set up. GL, files and graphics
			// are replaced here, before game.create, so everything the game builds uses them.
			Gdx.gl = Gdx.gl20 = mockGl();
			Gdx.files = new AssetFiles();
			// The backend's graphics is kept because it advances delta time and the frame id each
			// frame; only the size is fixed.
			final MockGraphics real = (MockGraphics) Gdx.graphics;
			Gdx.graphics = new MockGraphics() {
				@Override
				public int getWidth() {
					return 960;
				}

				@Override
				public int getHeight() {
					return 540;
				}

				@Override
				public int getBackBufferWidth() {
					return 960;
				}

				@Override
				public int getBackBufferHeight() {
					return 540;
				}

				@Override
				public float getDeltaTime() {
					return real.getDeltaTime();
				}

				@Override
				public long getFrameId() {
					return real.getFrameId();
				}
			};
			game.create();
		}

		@Override
		public void resize(int width, int height) {
			game.resize(width, height);
		}

		@Override
		public void render() {
			game.render();
		}

		@Override
		public void pause() {
			game.pause();
		}

		@Override
		public void resume() {
			game.resume();
		}

		@Override
		public void dispose() {
			game.dispose();
		}
	}

	static GL20 mockGl() {
		final AtomicInteger ids = new AtomicInteger();
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					if (method.getDeclaringClass() == Object.class) {
						if (name.equals("equals")) {
							// equals and hashCode go by identity, so the proxy works as a map key
							// without reaching the GL handler.
							return proxy == args[0];
						}
						return name.equals("hashCode") ? System.identityHashCode(proxy) : "mock GL20";
					}
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						IntBuffer params = (IntBuffer) args[2];
						boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
						// An absolute put leaves the buffer's position alone, so the caller reads
						// the value where it asked. Only compile and link status answer 1; every
						// other query, a log length included, answers 0.
						params.put(params.position(), ok ? 1 : 0);
						return null;
					}
					if (type == int.class) {
						// Object ids count up from 1 and are never 0, the value GL reserves for no
						// object; every other int query gives 0.
						return name.startsWith("glGen") || name.startsWith("glCreate") ? ids.incrementAndGet() : 0;
					}
					if (type == boolean.class) {
						return false;
					}
					if (type == float.class) {
						return 0f;
					}
					if (type == String.class) {
						return "";
					}
					// Void methods and object returns get null.
					return null;
				});
	}

	/** libGDX files with internal paths under the working directory's assets/. */
	static class AssetFiles implements Files {
		/**
		 * Resolved once, against the working directory at class load.
		 */
		static final File ASSETS = new File("assets").getAbsoluteFile();
		private final HeadlessFiles files = new HeadlessFiles();

		@Override
		public FileHandle getFileHandle(String path, FileType type) {
			// Only internal files are rerouted; every other type goes to the headless backend as
			// is.
			return type == FileType.Internal ? internal(path) : files.getFileHandle(path, type);
		}

		@Override
		public FileHandle classpath(String path) {
			return files.classpath(path);
		}

		/** Relative paths go under assets/; absolute ones (a font's page, resolved once) stay. */
		@Override
		public FileHandle internal(String path) {
			File file = new File(path);
			// An absolute path is kept as it is, so a path already under ASSETS is not nested a
			// second time.
			return new HeadlessFileHandle(file.isAbsolute() ? file : new File(ASSETS, path), FileType.Internal);
		}

		@Override
		public FileHandle external(String path) {
			return files.external(path);
		}

		@Override
		public FileHandle absolute(String path) {
			return files.absolute(path);
		}

		@Override
		public FileHandle local(String path) {
			return files.local(path);
		}

		@Override
		public String getExternalStoragePath() {
			return files.getExternalStoragePath();
		}

		@Override
		public boolean isExternalStorageAvailable() {
			return files.isExternalStorageAvailable();
		}

		@Override
		public String getLocalStoragePath() {
			return files.getLocalStoragePath();
		}

		@Override
		public boolean isLocalStorageAvailable() {
			return files.isLocalStorageAvailable();
		}
	}
}
