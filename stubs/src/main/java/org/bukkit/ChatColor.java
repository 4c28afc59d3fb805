// Stand-in for the Bukkit API's ChatColor: turns alternate colour codes into section-sign codes.
package org.bukkit;

public final class ChatColor {
  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
    return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
  }
}
