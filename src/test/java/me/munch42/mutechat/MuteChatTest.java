/*
 * Exercises the mute plugin end to end through the console server: each test loads the plugin into
 * a fresh temporary plugins folder, feeds it typed console lines, and compares what players and
 * the console were sent. Output is captured by swapping System.out, so assertions see the exact
 * "[to name] message" lines in the order they were printed.
 */
package me.munch42.mutechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.ConsoleServer;

public class MuteChatTest {
  @Rule
  public TemporaryFolder plugins = new TemporaryFolder();
  private Main main;

  @Before
  public void start() throws Exception {
    // Each load builds a new plugin instance and clears the online players, and the plugin's data
    // folder sits under this temporary root.
    main = (Main) ConsoleServer.load(getClass().getClassLoader(), plugins.getRoot());
  }

  private String run(String... lines) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream console = System.out;
    // The buffer is decoded as UTF-8 on return, so the section sign in colour codes survives the
    // round trip.
    System.setOut(new PrintStream(out, true, "UTF-8"));
    try{
      for(String line : lines){
        ConsoleServer.run(line);
      }
    } finally{
      // Restored in finally so that a command which throws does not leave later output going into
      // this buffer.
      System.setOut(console);
    }
    return out.toString("UTF-8");
  }

  @Test
  public void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
    Path config = plugins.getRoot().toPath().resolve("MuteChat/config.yml");
    assertTrue(Files.readAllLines(config).contains("mutePermission: mutechat.mute"));
    // Replaces the default file with a custom permission and empty messages; the restart that
    // follows must read this edited file rather than write over it.
    Files.write(config, Arrays.asList("mutePermission: staff", "muteBroadcastMessage: ''", "muteTryMessage: ''"));
    start();
    run("join bob staff");
    // With an empty broadcast message, muting prints nothing; the second call, with chat already
    // muted, prints only the usage line, which PluginCommand sends when the executor returns
    // false.
    assertEquals("", run("bob: /mutechat"));
    assertEquals("[to bob] /mutechat [-s]\n", run("bob: /mutechat"));
  }

  @Test
  public void muteChatNamesThePlayerTheConsoleOrTheSilentName() throws Exception {
    run("join alice", "join bob mutechat.mute");
    assertEquals("[to alice] \u00a7cChat has been muted by bob.\n[to bob] \u00a7cChat has been muted by bob.\n",
        run("bob: /mutechat"));
    // Unmutes between checks so that each following /mutechat has unmuted chat to mute.
    main.muteChat(false);
    assertTrue(run("/mutechat").startsWith("[to alice] \u00a7cChat has been muted by Console.\n"));
    main.muteChat(false);
    // With -s, the broadcast names Staff instead of the sender.
    assertTrue(run("/mutechat -s").startsWith("[to alice] \u00a7cChat has been muted by Staff.\n"));
  }

  @Test
  public void unmuteChatBroadcastsAndReopensChat() throws Exception {
    run("join alice mutechat.mute", "/mutechat");
    assertEquals("[to alice] \u00a7aChat has been unmuted by alice.\n", run("alice: /unmutechat"));
    assertEquals("[to alice] <alice> hello\n", run("alice: hello"));
  }

  @Test
  public void commandsRefuseWithoutPermissionOrWhenNothingChanges() throws Exception {
    run("join alice");
    // Without mutechat.mute, alice gets the refusal first and then the usage line.
    assertEquals("[to alice] \u00a7cYou do not have permission to do that.\n[to alice] /unmutechat [-s]\n",
        run("alice: /unmutechat"));
    // The console holds every permission, so it gets past the permission check and is refused by
    // the state check instead.
    assertEquals("[to Console] \u00a7cChat is not muted.\n", run("/unmutechat"));
    run("/mutechat");
    assertEquals("[to Console] \u00a7cChat is already muted.\n", run("/mutechat"));
  }

  @Test
  public void chatMutedThroughMainIsHeldBackUnlessTheSenderBypasses() throws Exception {
    run("join alice", "join carl mutechat.bypass");
    main.getPlugin().muteChat(true);
    assertEquals("[to alice] \u00a7cChat is muted.\n", run("alice: hello"));
    // carl holds mutechat.bypass, so his line goes to every online player, himself included, in
    // join order.
    assertEquals("[to alice] <carl> hi\n[to carl] <carl> hi\n", run("carl: hi"));
  }

  @Test
  public void joinAndQuitLinesAreHiddenWhileMuted() throws Exception {
    run("join alice", "/mutechat");
    // Both bob's join line and alice's quit line are dropped while chat is muted, so nothing is
    // printed.
    assertEquals("", run("join bob", "quit alice"));
    run("/unmutechat");
    // alice has already left, so carol's join line reaches bob and carol; bob is removed before
    // his quit line is broadcast, so only carol gets it.
    assertEquals("[to bob] carol joined the game\n[to carol] carol joined the game\n[to carol] bob left the game\n",
        run("join carol", "quit bob"));
  }
}
