/*
 * Loads and saves a client-side ChatConfig of three integers as pretty-printed JSON in
 * velvarix.json under the loader's config directory, loading it once at client initialization. The
 * config is a public static mutable field that other code reads directly. loadConfig keeps the
 * current object when no file exists, and uses a fresh default object when the file reads as null
 * or reading fails.
 */
package com.velvarix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class VelvaRix implements ClientModInitializer {

    public static ChatConfig config = new ChatConfig();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("velvarix.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Override
    public void onInitializeClient() {
        loadConfig();
    }

    public static void loadConfig() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
                config = GSON.fromJson(r, ChatConfig.class);
                // Gson returns null for an empty document, so an empty file also falls back to
                // defaults.
                if (config == null) config = new ChatConfig();
            } catch (Exception e) {
                // Any read or parse failure is swallowed and replaced by defaults rather than
                // stopping client startup.
                config = new ChatConfig();
            }
        }
    }

    public static void saveConfig() {
        try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(config, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ChatConfig {
        /**
         * ChatConfig has an implicit no-argument constructor, so keys missing from the JSON keep
         * these initializer values.
         */
        public int offsetX = 2;
        public int offsetY = 2;
        public int width = 200;
    }
}
