/*
 * Stand-in for Minecraft's client level: the level that the client has joined.
 */
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
}
