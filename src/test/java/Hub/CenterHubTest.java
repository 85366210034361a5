/*
 * Runs the CenterHub plug-in end to end on the scripted org.bukkit.Server. Before each test, boot
 * builds a new Server in a fresh JUnit temporary folder; that loads the plug-in and calls
 * onEnable, so each test starts from a newly written config.yml. Tests feed text actions through
 * run and compare what those actions printed, or what saved reads back from config.yml. Settings
 * are changed with edit and take effect only after /centerhub reload.
 */
package Hub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test boots the plug-in on the stand-in server, as a server loads it, in a fresh folder. */
class CenterHubTest {
	@TempDir
	File dir;
	/**
	 * boot wraps this in an autoflushing UTF-8 PrintStream, so every printed line is already here
	 * when run reads it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void boot() throws Exception {
		server = new Server(dir, new PrintStream(out, true, "UTF-8"));
	}

	/** Runs the lines and returns what they printed. */
	private String run(String... lines) {
		// Resetting first drops the enable message and earlier actions, so the result covers only
		// these lines.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		// Decoded as UTF-8 because messages carry § colour codes, which take two bytes each.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private Path config() {
		return dir.toPath().resolve("plugins/CenterHub/config.yml");
	}

	private String saved() throws IOException {
		return new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
	}

	/** Changes config.yml on disk, as a server owner would. */
	private void edit(String from, String to) throws IOException {
		Files.write(config(), saved().replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableWritesDefaultConfigAndDisableSaysSo() throws Exception {
		assertTrue(out.toString("UTF-8").contains("[console] §a[CenterHub] Plugin enabled."));
		String saved = saved();
		assertTrue(saved.contains("hub-set: '&aHub location set!'") && saved.contains("- pl"), saved);
		out.reset();
		server.stop();
		assertEquals("[console] §c[CenterHub] Plugin disabled.\n", out.toString("UTF-8"));
	}

	@Test
	void enableKeepsOwnersValuesAndAddsMissingDefaults() throws Exception {
		// Written before a second boot on the same folder: enable must keep hub-set: Done and add
		// the missing keys.
		Files.write(config(), "Messages:\n  hub-set: Done\n".getBytes(StandardCharsets.UTF_8));
		boot();
		String saved = saved();
		assertTrue(saved.contains("hub-set: Done") && saved.contains("no-permission:"), saved);
	}

	@Test
	void sethubSavesLocationForPermittedPlayersOnly() throws Exception {
		run("join alice", "tp alice lobby 10.7 65.2 -3.5 90.5 12.0");
		// Without centerhub.sethub the player gets the command's usage line, not the no-permission
		// message.
		assertEquals("[alice] /sethub\n", run("say alice /sethub"));
		assertEquals("", run("console sethub"));
		run("perm alice centerhub.sethub");
		assertEquals("[alice] §aHub location set!\n", run("say alice /sethub"));
		String saved = saved();
		// Coordinates are truncated toward zero while the angles keep their fractions: 10.7
		// becomes 10, 65.2 becomes 65 and -3.5 becomes -3, not -4.
		assertTrue(saved.contains("world: lobby\n  x: 10\n  y: 65\n  z: -3\n  yaw: 90.5\n  pitch: 12.0"), saved);
		// An extra argument is refused with the usage line, even with permission.
		assertEquals("[alice] /sethub\n", run("say alice /sethub here"));
	}

	@Test
	void centerhubShowsHelpOrNoPermission() {
		run("join alice");
		assertEquals("[alice] §cYou do not have permission to do that.\n", run("say alice /centerhub"));
		String help = run("perm alice centerhub.cmd", "say alice /centerhub");
		assertTrue(help.contains("[alice] §e§lCenterHub §ev1.0.4\n") && help.contains("/sethub §7- sets"), help);
		assertEquals(help, run("say alice /centerhub other"));
	}

	@Test
	void reloadNeedsItsPermissionAndRereadsConfig() throws Exception {
		run("join alice", "perm alice centerhub.cmd");
		edit("drop-items: true", "drop-items: false");
		// centerhub.cmd alone does not allow reload, so the edited drop-items: false is not yet
		// read and dropping stays cancelled.
		assertTrue(run("say alice /centerhub reload").contains("§cYou do not have permission"));
		assertTrue(run("drop alice").contains("drop cancelled"));
		assertTrue(run("perm alice centerhub.cmd.reload", "say alice /centerhub reload").contains("§aConfig has been reloaded!"));
		assertEquals("drop allowed\n", run("drop alice"));
	}

	@Test
	void togglebuildTurnsBuildModeOnAndOff() {
		run("join alice");
		assertEquals("[alice] §cYou do not have permission to do that.\n", run("say alice /togglebuild"));
		assertTrue(run("perm alice centerhub.togglebuild", "say alice /togglebuild").contains("§aenabled §7build!"));
		// An extra argument gives the usage line and leaves build mode on, as the next line shows.
		assertEquals("[alice] /togglebuild\n", run("say alice /togglebuild now"));
		assertTrue(run("say alice /togglebuild").contains("§cdisabled §7build!"));
	}

	@Test
	void buildingNeedsBuildModeWhichEndsOnQuit() {
		run("join alice", "perm alice centerhub.togglebuild");
		assertEquals("place cancelled\nbreak cancelled\n", run("place alice STONE", "break alice STONE"));
		run("say alice /togglebuild");
		assertEquals("place allowed\nbreak allowed\n", run("place alice STONE", "break alice STONE"));
		run("quit alice", "join alice");
		assertEquals("place cancelled\n", run("place alice STONE"));
	}

	@Test
	void interactionsFollowSettingsOutsideBuildMode() throws Exception {
		run("join alice", "perm alice centerhub.togglebuild");
		// With the default settings only the chest click is cancelled; doors and plain blocks are
		// let through.
		assertEquals("click cancelled\nclick allowed\nclick allowed\n",
				run("click alice CHEST", "click alice WOODEN_DOOR", "click alice STONE"));
		// Setting doors to true makes door clicks cancelled, for both WOODEN_DOOR and
		// IRON_DOOR_BLOCK; centerhub.* is enough for reload.
		edit("doors: false", "doors: true");
		run("perm alice centerhub.*", "say alice /centerhub reload");
		assertEquals("click cancelled\nclick cancelled\n", run("click alice WOODEN_DOOR", "click alice IRON_DOOR_BLOCK"));
		run("say alice /togglebuild");
		assertEquals("click allowed\n", run("click alice CHEST"));
	}

	@Test
	void droppingItemsIsBlockedOutsideBuildMode() {
		run("join alice", "perm alice centerhub.togglebuild");
		assertEquals("[alice] §cYou cannot drop items here.\ndrop cancelled\n", run("drop alice"));
		run("say alice /togglebuild");
		assertEquals("drop allowed\n", run("drop alice"));
	}

	@Test
	void pvpIsBlockedUnlessEitherPlayerBuilds() {
		run("join alice", "join bob");
		// hit alice bob makes alice the damager and bob the one hit; the warning goes to bob.
		assertEquals("[bob] §cPvP is disabled here.\nhit cancelled\n", run("hit alice bob"));
		run("perm alice centerhub.togglebuild", "say alice /togglebuild");
		assertEquals("hit allowed\n", run("hit alice bob"));
		assertEquals("hit allowed\n", run("hit bob alice"));
	}

	@Test
	void joinAndQuitMessagesFollowSettings() throws Exception {
		assertEquals("[broadcast] §ealice joined the hub.\n[broadcast] §ealice left the hub.\n", run("join alice", "quit alice"));
		edit("Join: true\n  Leave: true", "Join: false\n  Leave: false");
		// A separate admin reloads and quits first, so the messages it causes are printed before
		// the checked run.
		run("join admin", "perm admin centerhub.*", "say admin /centerhub reload", "quit admin");
		assertEquals("", run("join alice", "quit alice"));
	}

	@Test
	void playersAreSentToTheHubOnceItIsSet() {
		run("join alice", "perm alice centerhub.*");
		assertFalse(run("join bob", "die bob", "respawn bob").contains("teleported"));
		run("tp alice lobby 5.5 70 -2 180 0", "say alice /sethub", "quit bob");
		// The hub was set at x 5.5, which is saved as 5 and so comes back as 5.0.
		String hub = " teleported to lobby 5.0 70.0 -2.0 180.0 0.0\n";
		assertTrue(run("join bob").startsWith("bob" + hub));
		// Death sends bob to the hub at once, and respawning puts him there again instead of at 0
		// 64 0.
		assertEquals("bob" + hub + "bob respawned at lobby 5.0 70.0 -2.0 180.0 0.0\n", run("die bob", "respawn bob"));
	}

	@Test
	void chatIsBroadcastInTheConfiguredFormat() {
		run("join alice");
		// The literal holds one backslash; $, \ and & must reach chat as typed, not as regex
		// replacement syntax or colour codes.
		assertEquals("[broadcast] §7[world] §falice§7: §fit costs $5 \\o/ & more\n", run("say alice it costs $5 \\o/ & more"));
	}

	@Test
	void blockedCommandsNeedTheBypass() {
		run("join alice");
		assertEquals("[alice] §cThat command is blocked.\n", run("say alice /pl"));
		assertEquals("[alice] §cYou do not have permission to do that.\n", run("say alice /centerhub"));
		assertTrue(run("perm alice centerhub.blockedcmds.bypass", "say alice /pl").contains("Unknown command"));
	}

	@Test
	void hungerIsRefilled() {
		run("join alice");
		assertEquals("alice food level 20\n", run("hunger alice 5"));
	}

	@Test
	void parkourRunsFromStartToFinish() {
		run("join alice");
		// A gold plate starts the run and stepping on it again restarts it; an iron plate finishes
		// it.
		assertTrue(run("step alice GOLD_PLATE").contains("[alice] §aLets parkour!"));
		assertTrue(run("step alice GOLD_PLATE").contains("[alice] §aParkour reseted! GO..."));
		assertTrue(run("step alice IRON_PLATE").contains("[alice] §aYOU DID IT! WELDONE..."));
		String noRun = "[alice] §cGo back and do it the right way!";
		assertTrue(run("step alice IRON_PLATE").contains(noRun));
		// Flying during a run fails it, as do dying and quitting below, each leaving no run to
		// finish.
		assertTrue(run("step alice GOLD_PLATE", "fly alice").contains("[alice] §cParkour failed! Don't cheat..."));
		assertTrue(run("step alice IRON_PLATE").contains(noRun));
		assertTrue(run("step alice GOLD_PLATE", "die alice", "step alice IRON_PLATE").contains(noRun));
		assertTrue(run("step alice GOLD_PLATE", "quit alice", "join alice", "step alice IRON_PLATE").contains(noRun));
	}
}
