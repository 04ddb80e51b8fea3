/*
 * Starts the game server and the headless game, then serves a 7x5 PNG from a JDK HttpServer on
 * loopback. The test gives that link and an empty Image to HttpImageNew.requestAvata. It then
 * polls until the Image holds a TextureRegionDrawable. The region's size shows that the picture
 * came from the served bytes.
 */
package com.ralvelio.jqkpro.base;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.HeadlessGame;
import com.ralvelio.jqkpro.RawClient;
import com.ralvelio.jqkpro.standin.server.GameServer;
import com.sun.net.httpserver.HttpServer;

/** An avatar link is fetched over HTTP and the picture lands on the Image. */
public class HttpImageNewTest {
	private static GameServer server;
	private static HeadlessGame hg;
	private static HttpServer http;

	@BeforeClass
	public static void boot() throws Exception {
		// The GameServer and the log-in are set up here as in the other client tests.
		server = RawClient.startServer();
		hg = HeadlessGame.start();
		hg.waitForLogin();
		// A 7x5 PNG, made on the render thread where libGDX's natives are loaded.
		final byte[] png = hg.onRender(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				Pixmap p = new Pixmap(7, 5, Pixmap.Format.RGBA8888);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				PixmapIO.PNG writer = new PixmapIO.PNG();
				writer.write(out, p);
				writer.dispose();
				p.dispose();
				return out.toByteArray();
			}
		});
		// Port 0 lets the system pick a free port, which the test reads back to build the link; a
		// backlog of 0 uses the system default.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/avatar.png", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			// The declared length equals the PNG's byte count, so the response body has a fixed
			// length.
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(png);
			}
		});
		http.start();
	}

	@AfterClass
	public static void stop() {
		// stop(0) closes the HTTP server without waiting for open exchanges.
		http.stop(0);
		hg.stop();
		server.stop();
	}

	@Test
	public void avatarFromLinkIsSetOnImage() {
		// The Image is built on the render thread, like every other actor in these tests.
		final Image img = hg.onRender(new Callable<Image>() {
			@Override
			public Image call() {
				return new Image();
			}
		});
		String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/avatar.png";
		new HttpImageNew().requestAvata(null, url, img, "nick");
		// The picture is applied after requestAvata returns, so the test polls for up to 10
		// seconds instead of checking straight away.
		hg.waitFor("avatar set", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return img.getDrawable() instanceof TextureRegionDrawable;
			}
		}, 10000);
		TextureRegionDrawable d = (TextureRegionDrawable) img.getDrawable();
		// 7 by 5 matches the Pixmap built in boot, so a default picture could not pass this check.
		assertEquals(7, d.getRegion().getRegionWidth());
		assertEquals(5, d.getRegion().getRegionHeight());
	}
}
