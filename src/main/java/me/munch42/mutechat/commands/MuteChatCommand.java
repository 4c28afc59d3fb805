/*
 * Handles the mutechat command by turning on the server-wide mute flag in Main, which the chat
 * listener reads, then telling every online player through the configured broadcast with %player%
 * filled in. Senders without the configured permission, and repeat attempts while chat is already
 * muted, get configured replies instead.
 */
package me.munch42.mutechat.commands;

import me.munch42.mutechat.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MuteChatCommand implements CommandExecutor {
  private Main plugin;

  public MuteChatCommand(Main plugin){
    this.plugin = plugin;
    this.plugin.getCommand("mutechat").setExecutor(this);
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if(sender.hasPermission(plugin.getConfig().getString("mutePermission"))) {
      if(!plugin.isChatMuted()) {
        plugin.muteChat(true);

        // With -s the broadcast names the configured silentMutePlayerName instead of the sender;
        // if the broadcast message is empty, both this and the block below are skipped and chat is
        // muted without any announcement.
        if(args.length > 0 && args[0].equals("-s") && !plugin.getConfig().getString("muteBroadcastMessage").equals("")) {
          String message = plugin.getConfig().getString("muteBroadcastMessage");
          message = message.replace("%player%", plugin.getConfig().getString("silentMutePlayerName"));
          message = ChatColor.translateAlternateColorCodes('&', message);
          for(Player p: Bukkit.getOnlinePlayers()){
            p.sendMessage(message);
          }
          return true;
        }

        if(!plugin.getConfig().getString("muteBroadcastMessage").equals("")) {
          String message = plugin.getConfig().getString("muteBroadcastMessage");
          // Non-player senders such as the console have no display name, so the placeholder
          // becomes Console.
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
        return true;
      }
      else{
        // An empty muteTryMessage sends nothing and falls through to return false.
        if(!plugin.getConfig().getString("muteTryMessage").equals("")){
          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("muteTryMessage")));
          return true;
        }
      }
    }
    else{
      if(!plugin.getConfig().getString("noPermsMessage").equals("")){
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPermsMessage")));
      }
    }
    // Returning false makes Bukkit show the command's usage text; this happens when permission is
    // denied or when chat is already muted and muteTryMessage is empty.
    return false;
  }
}
