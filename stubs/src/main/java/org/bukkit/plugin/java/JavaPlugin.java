// Stand-in for the Bukkit API's JavaPlugin: its commands, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  private File dataFolder;
  private Map<String, PluginCommand> commands;

  public void enable(File dataFolder, Map<String, PluginCommand> commands){
    this.dataFolder = dataFolder;
    this.commands = commands;
    onEnable();
  }

  public void onEnable(){
  }

  public void onDisable(){
  }

  public PluginCommand getCommand(String name){
    return commands.get(name);
  }

  public void saveDefaultConfig(){
    File file = new File(dataFolder, "config.yml");
    if(!file.exists()){
      dataFolder.mkdirs();
      try{
        Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
      } catch(IOException e){
        throw new UncheckedIOException(e);
      }
    }
  }

  /**
   * Rereads the file on each call and adds no defaults from the jar, unlike Bukkit, which caches
   * the config until reloadConfig and falls back to the bundled config.yml.
   */
  public FileConfiguration getConfig(){
    try(InputStream in = Files.newInputStream(new File(dataFolder, "config.yml").toPath())){
      return new FileConfiguration(new Yaml().load(in));
    } catch(IOException e){
      throw new UncheckedIOException(e);
    }
  }
}
