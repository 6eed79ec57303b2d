// Stand-in for Fabric Loader's API: the config folder of the game (working) directory.
package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        new File("config").mkdirs();
        return () -> Path.of("config");
    }

    Path getConfigDir();
}
