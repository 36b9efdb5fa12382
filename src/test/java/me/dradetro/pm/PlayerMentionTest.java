/*
 * Runs the plug-in end to end through console lines, then checks what players and the console were
 * shown and what config.yml holds afterwards. start sets latest before loading, so the update
 * check at enable time gets that answer from the local HTTP server. output reads and then clears
 * the shared buffer, so each call returns only what was printed since the previous one. Each test
 * calls start first, because stop, console, configFile and config all use the server it creates.
 */
package me.dradetro.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Map;

import org.bukkit.Server;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpServer;

/**
 * Each test starts the stand-in server in a new folder with the plug-in from the class path, and
 * acts at its console. The update checks ask a local server that answers the version in latest.
 */
public class PlayerMentionTest {
	static final String VERSION = "2.0";
	/**
	 * Static because the HTTP handler is made once for the class and reads this at every request;
	 * start changes it for each test.
	 */
	static String latest = VERSION;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeClass
	public static void updateServer() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			// The whole answer is the version text. UpdateChecker compares the first line it reads
			// with the running version, so "2.0" counts as up to date.
			byte[] answer = latest.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		http.start();
		// UpdateChecker appends ?resource=ID to this address. The handler ignores both path and
		// query, so every check gets latest.
		System.setProperty("pm.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/update.php");
	}

	String start(String latestVersion) throws IOException {
		latest = latestVersion;
		// A fresh folder per test keeps one test's config.yml out of the next. The auto-flushing
		// stream makes each line reach out as soon as it is printed.
		server = new Server(folder.newFolder(), new PrintStream(out, true, "UTF-8"));
		// The test class loader holds the plug-in's plugin.yml, so load enables the plug-in here.
		// The returned text therefore holds the start banner and the update result.
		server.load(getClass().getClassLoader());
		return output();
	}

	/** Runs the console lines and gives what was printed since the last call. */
	String console(String... lines) throws IOException {
		for (String line : lines) {
			server.console(line);
		}
		return output();
	}

	String output() throws IOException {
		String printed = out.toString("UTF-8");
		out.reset();
		return printed;
	}

	File configFile() {
		return new File(server.getFolder(), "plugins/PlayerMention/config.yml");
	}

	Map<String, Object> config() throws IOException {
		try (FileInputStream in = new FileInputStream(configFile())) {
			// Reads the file on disk, so these checks see only what the plug-in saved.
			return new Yaml().load(in);
		}
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void startPrintsBannerAndWritesDefaults() throws IOException {
		String printed = start(VERSION);
		assertTrue(printed, printed.contains("Has Been Enabled!") && printed.contains("Version: " + VERSION));
		assertEquals("[Prefix, Message, Title, SubTitle, ActionBar, Sound, update-message, No_Permission_Message]", config().keySet().toString());
	}

	@Test
	public void updateCheckAtStart() throws IOException {
		assertTrue(start(VERSION).contains("You're up to date!"));
		// The first server is stopped by hand because start replaces server, and the @After method
		// stops only the last one.
		server.stop();
		assertTrue(start("9.9").contains("There is a new update available, download it here: \u00a76https://www.spigotmc.org/resources/"));
	}

	@Test
	public void joinNoticeComesLaterToOpsOnly() throws Exception {
		start("9.9");
		// Joins print nothing at once, so the notice must come from a delayed task. The 10500 ms
		// wait below is 210 ticks at 50 ms each.
		assertEquals("", console("join Ann op", "join Bob"));
		Thread.sleep(10500);
		String printed = output();
		assertTrue(printed, printed.startsWith("[Ann] \u00a7f[\u00a7aPlayerMention\u00a7f] \u00a7cThere is a new update available"));
		assertFalse(printed, printed.contains("[Bob]"));
	}

	@Test
	public void mentionNotifiesTheNamedPlayer() throws IOException {
		start(VERSION);
		String printed = console("join Ann", "join Bob pm.receive", "chat Ann hi bOB");
		assertTrue(printed, printed.contains("<Ann> hi \u00a7b@Bob\u00a7r"));
		assertTrue(printed, printed.contains("[Bob] (sound) ENTITY_EXPERIENCE_ORB_PICKUP\n[Bob] \u00a7bAnn \u00a77mentioned you!\n"
				+ "[Bob] (title) \u00a7bAnn (subtitle) \u00a77mentioned you\n[Bob] (ACTION_BAR) \u00a7eAnn mentioned you"));
		assertFalse(printed, printed.contains("[Ann]"));
		// Bobby contains the name but is not rewritten, and Bob is sent nothing.
		assertEquals("<Ann> hi Bobby\n", console("chat Ann hi Bobby"));
	}

	@Test
	public void pmguiOpensTheMenu() throws IOException {
		start(VERSION);
		String printed = console("join Ann op", "chat Ann /pmgui");
		assertTrue(printed, printed.contains("[Ann] (inventory)        \u00a7b\u00a7lPlayerMention GUI\n[Ann]   slot 4: SIGN \u00a78[\u00a7bAbout"));
		assertTrue(printed, printed.contains("slot 12: REDSTONE_BLOCK") && printed.contains("slot 20: LEASH")
				&& printed.contains("slot 22: BEDROCK") && printed.contains("slot 24: EMPTY_MAP"));
		// Slot 0 is empty, yet nothing is printed, so the menu cancelled this click too; an
		// uncancelled click would print a moves-items line.
		assertEquals("", console("click Ann 0"));
	}

	@Test
	public void aboutButtonShowsTheVersion() throws IOException {
		start(VERSION);
		console("join Ann op", "chat Ann /pmgui");
		assertTrue(console("click Ann 4").contains("[Ann] \u00a7b\u00a7lYou Are Currently Running v" + VERSION));
	}

	@Test
	public void disableUpdatesButtonFlipsTheSetting() throws IOException {
		start(VERSION);
		console("join Ann op", "chat Ann /pmgui", "click Ann 12");
		// The toggle saves text, so the file holds the strings false and true rather than
		// booleans.
		assertEquals("false", config().get("update-message"));
		console("click Ann 12");
		assertEquals("true", config().get("update-message"));
	}

	@Test
	public void setMessageButtonTakesTheNextChatLine() throws IOException {
		start(VERSION);
		String printed = console("join Ann op", "join Bob", "chat Ann /pmgui", "click Ann 20", "chat Ann &eHey %player%");
		assertEquals("\u00a7eHey %player%", config().get("Message"));
		// The line the SetMessage button waits for becomes the message and is not shown as chat.
		assertFalse(printed, printed.contains("<Ann>"));
		// After slot 20, reopening the menu and clicking slot 22 leaves the next line as ordinary
		// chat, and Message stays unchanged.
		printed = console("chat Ann /pmgui", "click Ann 20", "chat Ann /pmgui", "click Ann 22", "chat Ann plain");
		assertTrue(printed, printed.contains("<Ann> plain"));
		assertEquals("\u00a7eHey %player%", config().get("Message"));
	}

	@Test
	public void disableMessageButton() throws IOException {
		start(VERSION);
		console("join Ann op", "chat Ann /pmgui", "click Ann 24");
		assertEquals("disabled", config().get("Message"));
	}

	@Test
	public void setCommandsStoreTranslatedText() throws IOException {
		start(VERSION);
		console("join Ann op", "chat Ann /setmessage &eHey %player%", "chat Ann /settitle &6Hi there", "chat Ann /setsubtitle &7sub", "chat Ann /setactionbar &abar");
		Map<String, Object> config = config();
		assertEquals("\u00a7eHey %player%", config.get("Message"));
		assertEquals("\u00a76Hi there", config.get("Title"));
		assertEquals("\u00a77sub", config.get("SubTitle"));
		assertEquals("\u00a7abar", config.get("ActionBar"));
	}

	@Test
	public void disableCommandsLeaveOutTheirPart() throws IOException {
		start(VERSION);
		console("disablemessage", "disabletitle", "disableactionbar");
		Map<String, Object> config = config();
		assertEquals("disabled", config.get("Message"));
		assertEquals("disabled", config.get("Title"));
		assertEquals("disabled", config.get("ActionBar"));
		String printed = console("join Ann", "join Bob pm.receive", "chat Ann Bob");
		// With all three parts disabled, Bob only hears the sound, which is printed before Ann's
		// chat line is shown.
		assertTrue(printed, printed.startsWith("[Bob] (sound) ENTITY_EXPERIENCE_ORB_PICKUP\n<Ann>"));
	}

	@Test
	public void pmreloadReadsTheFileAgain() throws IOException {
		start(VERSION);
		try (FileOutputStream file = new FileOutputStream(configFile())) {
			file.write("Message: changed\n".getBytes("UTF-8"));
		}
		// The file now holds only Message. Reading it back through getConfig shows that pmreload
		// replaced the loaded values.
		console("pmreload");
		assertEquals("changed", PlayerMention.getInstance().getConfig().getString("Message"));
	}

	@Test
	public void recipientWithoutReceivePermissionIsNotMentioned() throws IOException {
		start(VERSION);
		assertEquals("<Ann> hi Bob\n", console("join Ann pm.receive", "join Bob", "chat Ann hi Bob"));
	}

	@Test
	public void commandErrors() throws IOException {
		start(VERSION);
		// When the executor returns false, the command prints its plugin.yml usage after the
		// error.
		assertEquals("\u00a7cPlease specify a title\n/settitle <title>\n", console("settitle"));
		// Bob is no op, so he gets the default No_Permission_Message, then the usage, and Message
		// keeps its default.
		assertEquals("[Bob] \u00a7cYou do not have permission to do that.\n[Bob] /setmessage <message>\n", console("join Bob", "chat Bob /setmessage x"));
		assertEquals("&b%player% &7mentioned you!", PlayerMention.getInstance().getConfig().getString("Message"));
		try (FileOutputStream file = new FileOutputStream(configFile())) {
			file.write("update-message: maybe\n".getBytes("UTF-8"));
		}
		String printed = console("pmreload", "join Ann op", "chat Ann /pmgui", "click Ann 12");
		// With the value maybe, the toggle prints an error and saves nothing new.
		assertTrue(printed, printed.contains("[Ann] \u00a74Error. \u00a7cSomething went wrong"));
		assertEquals("maybe", config().get("update-message"));
	}
}
