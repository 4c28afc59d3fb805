package me.munch42.mutechat;

import me.munch42.mutechat.commands.MuteChatCommand;
import me.munch42.mutechat.commands.UnMuteChatCommand;
import me.munch42.mutechat.listeners.ChatEventListener;
import me.munch42.mutechat.listeners.JoinLeaveListener;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Chat mute is one server-wide flag. The commands change it and the chat listener reads it.
 */
public final class Main extends JavaPlugin {
  private static Main plugin;
  /**
   * Starts unmuted whenever a new plugin instance is created. Nothing shown writes this flag to
   * disk.
   */
  private volatile boolean chatMuted = false;

  @Override
  public void onEnable() {
    plugin = this;
    // Writes the bundled config.yml only if none exists. Every message and permission below is
    // read from it at call time.
    saveDefaultConfig();
    // Each constructor registers itself with the server, so creating the object is all that's
    // needed.
    new MuteChatCommand(this);
    new ChatEventListener(this);
    new UnMuteChatCommand(this);
    new JoinLeaveListener(this);
  }

  @Override
  public void onDisable() {

  }

  /**
   * @return the Main plugin instance
   */
  public Main getPlugin(){
    return plugin;
  }

  /**
   * @return {@code true} if chat is muted, {@code false} otherwise
   */
  public boolean isChatMuted(){
    return chatMuted;
  }

  /**
   * @param muteBool set the mute state of the whole server
   */
  public void muteChat(boolean muteBool){
    chatMuted = muteBool;
  }
}
