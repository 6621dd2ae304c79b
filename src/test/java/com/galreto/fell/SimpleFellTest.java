/*
 * Drives the plug-in through StandInServer by feeding it typed lines and checking what it prints.
 * Each test starts a fresh server on a temporary folder. run clears the shared buffer and removes
 * the plug-in prefix, so assertions see only that call's messages. Players exist only once a line
 * names them.
 */
package com.galreto.fell;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.standin.StandInServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SimpleFellTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception { server = new StandInServer(folder.getRoot(), new PrintStream(out)); }

	private String run(String lines) {
		out.reset();
		for (String line : lines.split("\n")) server.handle(line);
		// Strips both "[SimpleFell] " and a bare "SimpleFell ", so the expected strings hold only
		// the message text.
		return out.toString().replaceAll("\\[?SimpleFell]? ", "");
	}

	@Test
	public void togglesForOneself() {
		assertEquals("[a] enabled\n[a] is currently enabled\n[a] disabled\n[a] enabled\n[a] disabled\n[a] is currently disabled\n",
				run("a /fell enable\na /fell get\na /fell off\na /fell on\na /fell disable\na /fell get"));
	}

	@Test
	public void opTogglesOthers() {
		// b must exist before o can name it, and this is also where o becomes op.
		run("o /op o\nb /fell get");
		assertEquals("[b] o has enabled for you\n[o] enabled for b\n[o] is currently enabled for b\n"
				+ "[b] o has disabled for you\n[o] disabled for b\n",
				run("o /fell enable b\no /fell get b\no /fell disable b"));
	}

	@Test
	public void usageAndConsole() {
		assertEquals("[a] /fell <enable|disable|get> [player]\n[console] You must be a player to use this command\n",
				run("a /fell\nconsole /fell get"));
	}

	@Test
	public void tabCompletes() {
		// In the last two cases, op o gets player names in join order, while non-op a gets [].
		assertEquals("[a] [enable, disable, get]\n[a] [disable]\n[o] [o, a]\n[a] []\n",
				run("o /op o\na tab /fell \na tab /fell d\no tab /fell get \na tab /fell get "));
	}

	@Test
	public void fellsTreeAboveTheLogWithLeavesFiveStepsOut() {
		String felled = run("a /fell on\na /give IRON_AXE\na /fill 0 -1 0 0 4 0 OAK_LOG\na /fill 1 4 1 1 4 1 OAK_LOG\n"
				+ "a /fill -1 5 -1 1 5 1 OAK_LEAVES\na /fill 1 0 0 7 0 0 OAK_LEAVES\na break 0 0 0");
		// Logs: y 0 to 4 plus the one at 1 4 1, but not y -1, giving 6. Leaves: 9 on top plus x 1
		// to 5 of the row, giving 14.
		assertEquals(6, felled.split("LOG broken").length - 1);
		assertEquals(14, felled.split("LEAVES broken").length - 1);
		assertTrue(felled.endsWith("[a] damage 5\n"));
	}

	@Test
	public void toggleLastsAcrossRestart() throws Exception {
		run("a /fell on");
		// A second start on the same folder has to read back the toggle saved by the first.
		start();
		assertEquals("[a] is currently enabled\n", run("a /fell get"));
	}

	@Test
	public void fellingNeedsToggleSurvivalAxeAndLog() {
		// Five break lines are not cancelled and each breaks one block, for a count of 5; none
		// brings down the log above it.
		assertEquals(5, run("a /fill 0 0 0 4 1 0 OAK_LOG\na /fill 4 0 0 4 0 0 DIRT\na /give IRON_AXE\na break 0 0 0\na /fell off\na break 1 0 0\n"
				+ "a /fell on\na /gamemode creative\na break 2 0 0\na /gamemode survival\na break 4 0 0\na break 3 0 0 cancel\na /give DIAMOND_PICKAXE\na break 3 0 0")
				.split("broken").length - 1);
	}

	@Test
	public void namesNeedToggleOtherAndAPlayer() {
		run("b /fell get\no /op o");
		assertEquals("[a] enabled\n[a] is currently enabled\n[a] disabled\n[o] Player Not Found!\n[o] Player Not Found!\n"
				+ "[o] Player not found\n",
				run("a /fell on b\na /fell get b\na /fell off b\no /fell on x\no /fell off x\no /fell get x"));
	}

	@Test
	public void unbreakingSavesDamage() {
		// Without unbreaking, 99 would match one point per log above the broken one, as 5 does in
		// the tree test.
		assertFalse(run("a /fell on\na /give IRON_AXE 3\na /fill 0 0 0 0 99 0 OAK_LOG\na break 0 0 0").endsWith("damage 99\n"));
	}
}
