// Stand-in for a Bukkit-API Minecraft server: loads one plug-in jar as a server does, then reads
// typed console lines (see the README).
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
  private static final CommandSender console = new Sender("Console", null);
  private static JavaPlugin plugin;

  public static void main(String[] args) throws Exception {
    URL[] jar = {new File(args[0]).toURI().toURL()};
    load(new URLClassLoader(jar, ConsoleServer.class.getClassLoader()), new File("plugins"));
    Scanner in = new Scanner(System.in);
    while(in.hasNextLine()){
      run(in.nextLine());
    }
  }

  public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    Map<String, PluginCommand> commands = new HashMap<>();
    ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
        commands.put(name, new PluginCommand(command.get("usage"))));
    Bukkit.players.clear();
    Bukkit.pluginManager = new PluginManager();
    // Constructs the main class with its no-argument constructor and enables it at once, with no
    // onLoad step and no dependency checks, unlike Bukkit.
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.enable(new File(pluginsFolder, (String) description.get("name")), commands);
    return plugin;
  }

  public static void run(String line) throws ReflectiveOperationException {
    String[] words = line.split(" ");
    if(words[0].equals("join")){
      Bukkit.players.put(words[1], new OnlinePlayer(words[1], Arrays.asList(words).subList(2, words.length)));
      broadcast(call(new PlayerJoinEvent(words[1] + " joined the game")).getJoinMessage());
    }
    else if(words[0].equals("quit")){
      Bukkit.players.remove(words[1]);
      broadcast(call(new PlayerQuitEvent(words[1] + " left the game")).getQuitMessage());
    }
    else if(line.startsWith("/")){
      command(console, line);
    }
    else{
      String name = line.substring(0, line.indexOf(": "));
      String text = line.substring(name.length() + 2);
      if(text.startsWith("/")){
        command(Bukkit.players.get(name), text);
      }
      else if(!call(new AsyncPlayerChatEvent(Bukkit.players.get(name))).isCancelled()){
        broadcast("<" + name + "> " + text);
      }
    }
  }

  private static <T> T call(T event) throws ReflectiveOperationException {
    Bukkit.getPluginManager().callEvent(event);
    return event;
  }

  private static void command(CommandSender sender, String line){
    String[] words = line.substring(1).split(" ");
    PluginCommand command = plugin.getCommand(words[0]);
    if(command == null){
      sender.sendMessage("Unknown command.");
      return;
    }
    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  private static void broadcast(String message){
    if(message != null){
      for(Player player : Bukkit.getOnlinePlayers()){
        player.sendMessage(message);
      }
    }
  }

  // The console's permissions are null: it holds every one.
  private static class Sender implements CommandSender {
    final String name;
    private final List<String> permissions;

    Sender(String name, List<String> permissions){
      this.name = name;
      this.permissions = permissions;
    }

    public boolean hasPermission(String name){
      return permissions == null || permissions.contains(name);
    }

    public void sendMessage(String message){
      System.out.println("[to " + name + "] " + message);
    }
  }

  private static class OnlinePlayer extends Sender implements Player {
    OnlinePlayer(String name, List<String> permissions){
      super(name, permissions);
    }

    public String getDisplayName(){
      return name;
    }
  }
}
