/*
 * Blocks chat while the server-wide mute flag is set: for any player without the configured bypass
 * permission, each chat event is cancelled, and the player is sent mutedTrySpeakMessage when it is
 * not empty.
 */
package me.munch42.mutechat.listeners;

import me.munch42.mutechat.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEventListener implements Listener {
  private Main plugin;

  public ChatEventListener(Main plugin){
    this.plugin = plugin;
    Bukkit.getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  private void onChatEvent(AsyncPlayerChatEvent event){
    Player p = event.getPlayer();
    // This event can run off the main thread; because chatMuted is volatile in Main, the latest
    // mute state is seen here.
    if(!p.hasPermission(plugin.getConfig().getString("muteBypass")) && plugin.isChatMuted()){
      if(plugin.getConfig().getString("mutedTrySpeakMessage").equals("")) {
        event.setCancelled(true);
        return;
      }
      else{
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("mutedTrySpeakMessage")));
        event.setCancelled(true);
      }
    }
  }
}
