// Stand-in for the Bukkit API's PlayerJoinEvent: its join message is shown unless set to null.
package org.bukkit.event.player;

public class PlayerJoinEvent {
  private String joinMessage;

  public PlayerJoinEvent(String joinMessage){
    this.joinMessage = joinMessage;
  }

  public String getJoinMessage(){
    return joinMessage;
  }

  public void setJoinMessage(String joinMessage){
    this.joinMessage = joinMessage;
  }
}
