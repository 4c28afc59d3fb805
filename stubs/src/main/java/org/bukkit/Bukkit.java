// Stand-in for the Bukkit API's server facade: the online players and the plug-in manager.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
  public static final Map<String, Player> players = new LinkedHashMap<>();
  public static PluginManager pluginManager;

  public static Collection<Player> getOnlinePlayers(){
    return players.values();
  }

  public static PluginManager getPluginManager(){
    return pluginManager;
  }
}
