/*
 * Stand-in for Forge's launcher: the system class loader. On the first class that it defines it
 * boots Mixin with the configs named by the MixinConfigs attribute of every manifest on the class
 * path; then it passes every game and mod class through the Mixin transformer.
 */
package net.minecraftforge.bootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends ClassLoader {
    private static final List<String> PARENT_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "com.google.", "net.minecraftforge.bootstrap.");

    static IMixinTransformer transformer;

    private boolean booted;

    public TransformingClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null && PARENT_PACKAGES.stream().noneMatch(name::startsWith)) {
                loaded = define(name);
            }
            return loaded != null ? loaded : getParent().loadClass(name);
        }
    }

    private Class<?> define(String name) throws ClassNotFoundException {
        byte[] bytes;
        // Bytes come from the parent's class path, not from ModLauncher's module layers. A name
        // with no class file still reaches the transformer, with null bytes, and a null result
        // leaves the name to the parent.
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (!booted) {
                booted = true;
                boot();
            }
            bytes = transformer.transformClassBytes(name, name, in == null ? null : in.readAllBytes());
        } catch (IOException | ReflectiveOperationException e) {
            throw new ClassNotFoundException(name, e);
        }
        return bytes == null ? null : defineClass(name, bytes, 0, bytes.length);
    }

    private void boot() throws IOException, ReflectiveOperationException {
        MixinBootstrap.init();
        for (URL url : Collections.list(getParent().getResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                for (String config : configs == null ? new String[0] : configs.split(",")) {
                    Mixins.addConfiguration(config.trim());
                }
            }
        }
        // The side is fixed to CLIENT rather than taken from the running distribution.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }
}
