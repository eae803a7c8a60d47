// Stand-in for the Forge loader and the game: loads the mod as Forge would, then runs a small world from typed commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Game {
    private static final long TICK_NANOS = 50_000_000L;
    private static final Map<CreativeModeTab, List<Item>> TABS = new LinkedHashMap<>();
    private static boolean loaded;

    public final ServerLevel level = new ServerLevel();
    public final Player player = new Player(level, 0.5, 64, 0.5);

    public Game(PrintStream out) {
        loadMods();
        level.out = out;
        level.m_7967_(player);
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            game.run(line);
        }
        System.exit(0);
    }

    /** Does the host's part once: builds each @Mod class, registers its entries, builds the tabs and registers the subscribers. */
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            List<Class<?>> classes = new ArrayList<>();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
            }
            EventBus modBus = new EventBus();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                Language.load(mod.value());
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
            }
            // Runs each deferred register straight after all mods are built, where Forge fires a
            // RegisterEvent for each registry.
            for (DeferredRegister<?> register : modBus.registers) {
                register.registerAll();
            }
            for (DeferredRegister<?> register : modBus.registers) {
                for (RegistryObject<?> entry : register.getEntries()) {
                    if (entry.get() instanceof CreativeModeTab tab) buildTab(modBus, new ResourceKey<>(entry.getId()), tab);
                }
            }
            // Only these two vanilla tabs exist here, built after the mod's own tabs.
            buildTab(modBus, CreativeModeTabs.f_256869_, CreativeModeTab.builder().m_257941_(Component.m_237113_("Tools & Utilities")).m_257652_());
            buildTab(modBus, CreativeModeTabs.COMBAT, CreativeModeTab.builder().m_257941_(Component.m_237113_("Combat")).m_257652_());
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
            }
        } catch (Exception e) {
            throw new IllegalStateException("mod loading failed", e);
        }
    }

    private static void buildTab(EventBus modBus, ResourceKey<CreativeModeTab> key, CreativeModeTab tab) {
        List<Item> items = new ArrayList<>();
        CreativeModeTab.Output output = item -> items.add(item.m_5456_());
        tab.generator.m_257865_(new CreativeModeTab.ItemDisplayParameters(), output);
        // Tab contents are gathered once at load, not each time the game rebuilds them.
        modBus.post(new BuildCreativeModeTabContentsEvent(key, output));
        TABS.put(tab, items);
    }

    /** Runs one command line; a line it cannot read prints why. */
    public void run(String line) {
        String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
        if (words[0].isEmpty()) return;
        try {
            command(words);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            level.log("cannot read '" + line.trim() + "': " + e.getMessage());
        }
    }

    private void command(String[] w) {
        Inventory inventory = player.m_150109_();
        switch (w[0]) {
            case "give" -> {
                ItemStack stack = new ItemStack(item(w[1]));
                if (w.length < 3) player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                else if (w[2].equals("offhand")) inventory.offhand = stack;
                else inventory.items[slot(w[2])] = stack;
            }
            case "select" -> inventory.selected = slot(w[1]);
            case "use" -> use();
            case "useon" -> useOn(pos(w, 1));
            case "interact" -> interact(entity(w[1]));
            case "attack" -> attack(entity(w[1]));
            case "drop" -> drop();
            case "sneak" -> player.sneaking = w[1].equals("on");
            case "look" -> player.look = vec(w, 1).m_82541_();
            case "tp" -> {
                Vec3 p = vec(w, 1);
                player.m_6021_(p.f_82479_, p.f_82480_, p.f_82481_);
            }
            case "spawn" -> spawn(w);
            case "block" -> level.m_46597_(pos(w, 1), block(w[4]).m_49966_());
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "tooltip" -> tooltip();
            case "tabs" -> TABS.forEach((tab, items) -> level.log("tab " + tab.title.getString() + " (icon " + name(tab.icon.get().m_41720_()) + "): "
                    + items.stream().map(Game::name).collect(Collectors.joining(", "))));
            case "status" -> status();
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private void use() {
        ItemStack stack = player.m_21205_();
        if (!usable(stack, "use")) return;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
        level.log("use: " + result.getResult());
    }

    private void useOn(BlockPos pos) {
        ItemStack stack = player.m_21205_();
        if (!usable(stack, "use on")) return;
        InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, pos));
        level.log("use on " + level.m_8055_(pos) + " at " + pos + ": " + result);
        if (result == InteractionResult.PASS) use();
    }

    /** As in the game, an empty hand or an item on cooldown is not used. */
    private boolean usable(ItemStack stack, String action) {
        if (!stack.isEmpty() && !player.m_36335_().m_41519_(stack.m_41720_())) return true;
        level.log(action + ": nothing to use");
        return false;
    }

    private void interact(Entity target) {
        ItemStack stack = player.m_21205_();
        // Skips the target's own interaction, which the game tries before the item's.
        InteractionResult result = !stack.isEmpty() && target instanceof LivingEntity living
                ? stack.m_41720_().m_6880_(stack, player, living, InteractionHand.MAIN_HAND) : InteractionResult.PASS;
        level.log("interact with " + target + ": " + result);
        if (result == InteractionResult.PASS) use();
    }

    private void attack(Entity target) {
        ItemStack stack = player.m_21205_();
        // Starts from 1 and adds only ADDITION attack damage modifiers; the game also applies
        // multiplying modifiers, critical hits, enchantments and the attack cooldown.
        float damage = 1.0F;
        if (!stack.isEmpty()) {
            for (AttributeModifier modifier : stack.m_41720_().m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
                if (modifier.operation == AttributeModifier.Operation.ADDITION) damage += modifier.amount;
            }
        }
        if (target.m_6469_(new DamageSource("player"), damage) && target instanceof LivingEntity living && !stack.isEmpty()) {
            stack.m_41720_().m_7579_(stack, living, player);
        }
    }

    private void drop() {
        ItemStack stack = player.m_21205_();
        if (stack.isEmpty()) return;
        Vec3 eye = player.m_146892_();
        ItemEntity dropped = new ItemEntity(level, eye.f_82479_, eye.f_82480_ - 0.3, eye.f_82481_, stack);
        // Throws straight along the look at 0.3 per tick, without the random spread and upward
        // lift the game adds.
        dropped.m_20256_(player.m_20154_().m_82490_(0.3));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        level.m_7967_(dropped);
    }

    private void spawn(String[] w) {
        boolean isItem = w[1].equals("item");
        Vec3 p = vec(w, isItem ? 3 : 2);
        level.m_7967_(switch (w[1]) {
            case "mob" -> new Mob(level, p.f_82479_, p.f_82480_, p.f_82481_);
            case "player" -> new Player(level, p.f_82479_, p.f_82480_, p.f_82481_);
            case "arrow" -> new Projectile(level, p.f_82479_, p.f_82480_, p.f_82481_);
            case "item" -> new ItemEntity(level, p.f_82479_, p.f_82480_, p.f_82481_, new ItemStack(item(w[2])));
            default -> throw new IllegalArgumentException("no such kind: " + w[1]);
        });
    }

    /** Runs n game ticks, each lasting 50 ms of real time. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            long end = System.nanoTime() + TICK_NANOS;
            level.tick();
            for (long left; (left = end - System.nanoTime()) > 0; ) {
                LockSupport.parkNanos(left);
            }
        }
    }

    private void tooltip() {
        ItemStack stack = player.m_21205_();
        if (stack.isEmpty()) return;
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
        level.log("tooltip: " + name(stack.m_41720_()));
        lines.forEach(line -> level.log("tooltip: " + line.getString()));
    }

    private void status() {
        for (Entity entity : level.entities) {
            StringBuilder line = new StringBuilder(entity + " motion " + entity.m_20184_());
            if (entity instanceof LivingEntity living) line.append(" health ").append(living.m_21223_()).append(" effects ").append(living.effects.values());
            if (entity.noGravity) line.append(" no-gravity");
            if (entity instanceof Mob mob && mob.noAi) line.append(" no-ai");
            if (!entity.m_19880_().isEmpty()) line.append(" tags ").append(entity.m_19880_());
            level.log(line.toString());
            if (entity instanceof ItemEntity item) level.log("  stack " + item.m_32055_());
            if (entity instanceof Player p) {
                Inventory inventory = p.m_150109_();
                for (int slot = 0; slot < inventory.items.length; slot++) {
                    if (!inventory.items[slot].isEmpty()) level.log("  slot " + slot + (slot == inventory.selected ? " (selected) " : " ") + inventory.items[slot]);
                }
                if (!inventory.offhand.isEmpty()) level.log("  offhand " + inventory.offhand);
            }
        }
    }

    private static String name(Item item) {
        return item == null ? "none" : Component.m_237115_("item." + ForgeRegistries.ITEMS.getKey(item).replace(':', '.')).getString();
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(id.contains(":") ? id : "idk21:" + id);
        if (item == null) throw new IllegalArgumentException("no such item: " + id);
        return item;
    }

    private static Block block(String name) {
        return Blocks.ALL.stream().filter(b -> b.name.equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no such block: " + name));
    }

    private static int slot(String word) {
        int slot = Integer.parseInt(word);
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("slot is 0 to 8");
        return slot;
    }

    private Entity entity(String number) {
        int id = Integer.parseInt(number);
        return level.entities.stream().filter(e -> e.id == id).findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static Vec3 vec(String[] w, int from) {
        return new Vec3(Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
    }
}
