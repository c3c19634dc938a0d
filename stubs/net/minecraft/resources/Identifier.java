/*
 * Stand-in for Minecraft's resource identifier: a namespace and a path.
 */
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier parse(String id) {
        // Colonless ids throw here; Minecraft assumes the minecraft namespace.
        String[] parts = id.split(":", 2);
        return new Identifier(parts[0], parts[1]);
    }

    public String getNamespace() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
