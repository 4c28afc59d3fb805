/*
 * Handles the unmutechat command, the mirror of mutechat: with the same mutePermission it clears
 * the shared mute flag in Main and announces it with the configured unmute broadcast. If chat is
 * not muted it sends the unmuteTryMessage instead, and a sender without permission gets
 * noPermsMessage.
 */
package me.munch42.mutechat.commands;

import me.munch42.mutechat.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnMuteChatCommand implements CommandExecutor {
  private Main plugin;

  public UnMuteChatCommand(Main plugin){
    this.plugin = plugin;
    this.plugin.getCommand("unmutechat").setExecutor(this);
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if(sender.hasPermission(plugin.getConfig().getString("mutePermission"))) {
      if(plugin.isChatMuted()) {
        plugin.muteChat(false);

        // For example, "/unmutechat -s" with "&a%player% unmuted chat" broadcasts the configured
        // silentMutePlayerName colored green, and the sender stays hidden.
        if(args.length > 0 && args[0].equals("-s") && !plugin.getConfig().getString("unmuteBroadcastMessage").equals("")) {
          String message = plugin.getConfig().getString("unmuteBroadcastMessage");
          message = message.replace("%player%", plugin.getConfig().getString("silentMutePlayerName"));
          message = ChatColor.translateAlternateColorCodes('&', message);
          for(Player p: Bukkit.getOnlinePlayers()){
            p.sendMessage(message);
          }
          return true;
        }

        if(!plugin.getConfig().getString("unmuteBroadcastMessage").equals("")) {
          String message = plugin.getConfig().getString("unmuteBroadcastMessage");
          // A sender that is not a Player, such as the console, appears as Console in the
          // broadcast.
          if(!(sender instanceof Player)){
            message = message.replace("%player%", "Console");
            message = ChatColor.translateAlternateColorCodes('&', message);
            for(Player p: Bukkit.getOnlinePlayers()){
              p.sendMessage(message);
            }
            return true;
          }
          message = message.replace("%player%", ((Player)sender).getDisplayName() );
          message = ChatColor.translateAlternateColorCodes('&', message);
          for(Player p: Bukkit.getOnlinePlayers()){
            p.sendMessage(message);
          }
        }
        // Reached after a non-silent player unmute, or when the broadcast is empty.
        return true;
      }
      else{
        if(!plugin.getConfig().getString("unmuteTryMessage").equals("")){
          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("unmuteTryMessage")));
          return true;
        }
      }
    }
    else{
      if(!plugin.getConfig().getString("noPermsMessage").equals("")){
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPermsMessage")));
      }
    }
    // Returning false here makes Bukkit show the usage text; an empty unmuteTryMessage or
    // noPermsMessage also leads here.
    return false;
  }
}
