/*
 * Starts the plugin by preparing a language file, choosing the message texts from it and
 * registering the three listeners. Language.yml lives under plugins/ChestSave relative to the
 * server's working directory. loadLanguage creates the file and normalises its Language key.
 * setLanguage then reads that key into static message fields that the listeners send.
 */
package de.TelviLin.ChestSave.main;

import de.TelviLin.ChestSave.listener.BlockBreak;
import de.TelviLin.ChestSave.listener.Interact;
import de.TelviLin.ChestSave.listener.SignChange;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

    public static String Language;
    /**
     * Message texts are static and filled by setLanguage before any listener is registered.
     */
    public static String interactmessage;
    public static String breakmessage;
    public static String savemessage;

    static Main instance;

    public void onEnable()
    {
        instance = this;

        // Order matters here: loadLanguage writes English when the key is missing or names neither
        // English nor Deutsch, so setLanguage then finds a value it knows.
        loadLanguage();
        setLanguage();

        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new Interact(), this);
        pm.registerEvents(new SignChange(), this);
        pm.registerEvents(new BlockBreak(), this);

    }

    public void onDisable()
    {

    }

    public static void loadLanguage() {
        File dir = new File("plugins/ChestSave/");
        if(!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File("plugins/ChestSave/Language.yml");
        if(!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Loading an empty, freshly created file yields a configuration with no keys, so getString
        // returns null and the default gets written.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        if(cfg.getString("Language") == null) {

            cfg.set("Language", "English");

            try {
                cfg.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if(!cfg.getString("Language").equalsIgnoreCase("English") && !cfg.getString("Language").equalsIgnoreCase("Deutsch")) {
            cfg.set("Language", "English");
            try {
                cfg.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLanguage() {

        File f = new File("plugins/ChestSave/Language.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        // The file is read again here instead of reusing the configuration loadLanguage built. Any
        // letter case is accepted, e.g. deutsch selects the German texts.
        Language = cfg.getString("Language");

        if(Language.equalsIgnoreCase("English")) {
            interactmessage = "§8[§6§lSave§8] §cYou are not allowed to interact with this object";
            breakmessage = "§8[§6§lSave§8] §cYou are not allowed to break this object";
            savemessage = "§8[§6§lSave§8] §a§lThis object is save now";
        } else if(Language.equalsIgnoreCase("Deutsch")) {
            interactmessage = "§8[§6§lSave§8] §cDu darfst mit diesem Objekt nicht interagieren";
            breakmessage = "§8[§6§lSave§8] §cDu darfst dieses Objekt nicht zerstören";
            savemessage = "§8[§6§lSave§8] §a§lDieses Objekt ist jetzt sicher";
        }

    }

}
