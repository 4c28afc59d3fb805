// Stand-in for the Bukkit API's PlayerQuitEvent: its quit message is shown unless set to null.
package org.bukkit.event.player;

public class PlayerQuitEvent {
  private String quitMessage;

  public PlayerQuitEvent(String quitMessage){
    this.quitMessage = quitMessage;
  }

  public String getQuitMessage(){
    return quitMessage;
  }

  public void setQuitMessage(String quitMessage){
    this.quitMessage = quitMessage;
  }
}
