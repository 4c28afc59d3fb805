/*
 * Hides join and quit lines while chat is muted: the constructor registers the listener with the
 * plugin manager, and each handler checks the plugin's mute flag and, when it is set, clears the
 * event's message.
 */
package me.munch42.mutechat.listeners;

import me.munch42.mutechat.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinLeaveListener implements Listener {
  private Main plugin;

  public JoinLeaveListener(Main plugin){
    this.plugin = plugin;
    Bukkit.getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  private void onJoinEvent(PlayerJoinEvent event){
    if(plugin.isChatMuted()){
      // A null join message means no join line is broadcast; when chat is not muted the event's
      // default message stands.
      event.setJoinMessage(null);
    }
  }

  @EventHandler
  private void onQuitEvent(PlayerQuitEvent event){
    if(plugin.isChatMuted()){
      event.setQuitMessage(null);
    }
  }
}
