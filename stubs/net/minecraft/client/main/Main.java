/*
 * Stand-in for Minecraft's client entry point. It loads the mods on the class path as Forge does
 * (mod ids from META-INF/mods.toml, the class annotated @Mod(id) constructed, each config that it
 * registers loaded from <gameDir>/config), joins a world, then reads one command a line.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public final class Main {
    public static void main(String[] args) throws Exception {
        // Only --gameDir is read, and it must be given; the real entry point parses many options
        // and defaults the game directory to the working one.
        start(Path.of(args[List.of(args).indexOf("--gameDir") + 1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                System.out.print(run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public static void start(Path gameDir) throws Exception {
        // Mods come only from mods.toml files on the class path, and each config is loaded right
        // after its mod is built; real Forge finds mods through its own locators and language
        // providers.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            for (Config mod : TomlFormat.instance().createParser().parse(url).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                ModLoadingContext context = new ModLoadingContext(modId);
                constructMod(root, modId);
                for (ModConfig config : context.getConfigs()) {
                    config.load(gameDir.resolve("config"));
                }
            }
        }
        join();
    }

    private static void constructMod(Path root, String modId) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals(Type.getDescriptor(Mod.class)) && modId.equals(annotation.values.get(1))) {
                        Class.forName(Type.getObjectType(node.name).getClassName()).getConstructor().newInstance();
                    }
                }
            }
        }
    }

    private static void join() {
        new MinecraftServer().loadLevel();
        Minecraft minecraft = Minecraft.getInstance();
        // The screen is cleared before a level is set and stays empty; the real client shows the
        // title screen when given no screen and no level.
        minecraft.setScreen(null);
        minecraft.level = new ClientLevel();
        minecraft.player = new Player();
    }

    /**
     * Runs one command and returns what it prints.
     */
    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        Minecraft minecraft = Minecraft.getInstance();
        AbstractContainerScreen screen = (AbstractContainerScreen) minecraft.gui.screen();
        switch (words[0]) {
            case "open" -> {
                AbstractContainerScreen opened = switch (words[1]) {
                    case "chest" -> new ContainerScreen(new ChestMenu());
                    case "inventory" -> new InventoryScreen();
                    case "creative" -> new CreativeModeInventoryScreen();
                    default -> throw new IllegalArgumentException("unknown screen " + words[1]);
                };
                for (int i = 2; i < words.length; i++) {
                    opened.getMenu().slots.get(i - 2).set(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(words[i]))));
                }
                minecraft.setScreen(opened);
            }
            case "type" -> line.substring(line.indexOf("type") + 5).codePoints().forEach(c -> screen.charTyped(new CharacterEvent(c)));
            case "key" -> {
                if (!screen.keyPressed(new KeyEvent(Integer.parseInt(words[1])))) {
                    return "unhandled\n";
                }
            }
            case "click" -> screen.mouseClicked(mouse(words), false);
            case "drag" -> screen.mouseDragged(mouse(words), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "release" -> screen.mouseReleased(mouse(words));
            case "rejoin" -> join();
            case "" -> { }
            case "render" -> {
                return render(screen);
            }
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
        return "";
    }

    private static MouseButtonEvent mouse(String[] words) {
        return new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
    }

    private static String render(AbstractContainerScreen screen) {
        if (screen == null) {
            return "no screen\n";
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractContents(graphics, 0, 0, 0f);
        StringBuilder out = new StringBuilder("screen " + screen.getClass().getSimpleName() + "\n");
        for (GuiEventListener child : screen.children()) {
            AbstractWidget widget = (AbstractWidget) child;
            String text = widget instanceof EditBox box ? box.getValue() : widget.getMessage().getString();
            out.append(String.format("%s %d %d %d %d \"%s\"%s\n", widget.getClass().getSimpleName(), widget.getX(),
                    widget.getY(), widget.getWidth(), widget.getHeight(), text, widget.isFocused() ? " focused" : ""));
        }
        for (Slot slot : screen.getMenu().slots) {
            int x = screen.getGuiLeft() + slot.x;
            int y = screen.getGuiTop() + slot.y;
            ItemStack stack = slot.getItem();
            out.append(String.format("slot %d %d %s", x, y, stack.isEmpty() ? "empty" : BuiltInRegistries.ITEM.getKey(stack.getItem())));
            graphics.fills().stream().filter(f -> f[0] == x && f[1] == y).forEach(f -> out.append(String.format(" 0x%08x", f[4])));
            out.append('\n');
        }
        return out.toString();
    }
}
