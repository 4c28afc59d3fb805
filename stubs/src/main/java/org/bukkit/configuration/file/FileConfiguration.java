// Stand-in for the Bukkit API's FileConfiguration: the values read from a config.yml.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
  private final Map<String, Object> values;

  public FileConfiguration(Map<String, Object> values){
    this.values = values;
  }

  public String getString(String path){
    return Objects.toString(values.get(path), null);
  }
}
