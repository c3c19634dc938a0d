/*
 * Stand-in for Minecraft's integrated server: it loads its level.
 */
package net.minecraft.server;

import net.minecraft.world.level.Level;

public class MinecraftServer {
    private Level level;

    public void loadLevel() {
        level = new Level();
    }
}
