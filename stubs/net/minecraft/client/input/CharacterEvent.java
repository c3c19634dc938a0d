/*
 * Stand-in for Minecraft's character event: one typed code point.
 */
package net.minecraft.client.input;

/**
 * Minecraft's also carries modifiers.
 */
public record CharacterEvent(int codepoint) {
}
