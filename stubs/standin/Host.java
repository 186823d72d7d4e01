// Stand-in host (not Forge, not the game): loads the mod as Forge does, keeps one server and one client in one JVM, and runs the GameTest server.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.joml.Matrix4f;

public final class Host {
    /** One thing drawn in a frame: by which entity's renderer, with which render type, at which pose and colour. */
    public record Drawn(Entity entity, RenderType type, Object what, Matrix4f pose, float[] rgba) {}
    /** What one frame drew: the entities' records and the HUD. */
    public record Frame(List<Drawn> drawn, GuiGraphics gui) {}

    private static Host instance;
    public final IEventBus modBus = new EventBus();
    public final List<Class<?>> gameTestHolders = new ArrayList<>();
    public final Map<ModelLayerLocation, ModelPart> layers = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public final Minecraft mc = Minecraft.m_91087_();
    public MinecraftServer server;
    public ServerPlayer player;
    private final Map<Entity, Entity> tracked = new HashMap<>();
    private final Map<Entity, double[]> sent = new HashMap<>();

    private Host() {}

    /** The one game of this JVM: the mod is loaded once, as Forge loads it. */
    public static synchronized Host get() {
        if (instance == null) {
            instance = new Host();
            instance.load();
            instance.newWorld();
        }
        return instance;
    }

    private void load() {
        List<Class<?>> classes = scanMod();
        FMLJavaModLoadingContext.setActive(new FMLJavaModLoadingContext(modBus));
        for (Class<?> c : classes) {
            if (!c.isAnnotationPresent(Mod.class)) continue;
            try {
                c.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + c.getName(), e);
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            if (c.isAnnotationPresent(GameTestHolder.class)) gameTestHolders.add(c);
        }
        for (ForgeRegistry<?> registry : ForgeRegistries.all()) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(definitions));
        definitions.forEach((location, definition) -> layers.put(location, definition.get().bakeRoot()));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    /** The classes of the mod: the folder or jar that holds META-INF/mods.toml, less the stand-in's own packages. */
    private static List<Class<?>> scanMod() {
        ClassLoader loader = Host.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        List<String> names = new ArrayList<>();
        try {
            if (toml.getProtocol().equals("jar")) {
                String path = toml.getPath();
                try (JarFile jar = new JarFile(Paths.get(new URL(path.substring(0, path.indexOf("!/"))).toURI()).toFile())) {
                    jar.stream().forEach(entry -> names.add(entry.getName()));
                }
            } else {
                Path root = Paths.get(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.forEach(file -> names.add(root.relativize(file).toString().replace('\\', '/')));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod", e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || name.startsWith("net/") || name.startsWith("com/mojang/") || name.startsWith("standin/")) continue;
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    /** Leaves the current world, as a player logging out, and joins a fresh flat overworld. */
    public void newWorld() {
        if (player != null) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        mc.f_91073_ = null;
        mc.f_91074_ = null;
        clientTick();
        mc.m_91106_().playing.clear();
        for (KeyMapping key : mc.f_91066_.keyMappings) { key.setDown(false); while (key.m_90859_()) { } }
        server = new MinecraftServer();
        ServerLevel level = server.overworld();
        player = new ServerPlayer(server, level);
        level.m_7967_(player);
        SimpleChannel.localPlayer = player;
        ClientLevel client = new ClientLevel(level.m_46472_());
        LocalPlayer local = new LocalPlayer(client);
        local.setId(player.m_19879_());
        local.setUUID(player.m_20148_());
        client.m_7967_(local);
        mc.f_91073_ = client;
        mc.f_91074_ = local;
        mc.m_91118_(local);
        tracked.clear();
        sent.clear();
    }

    /** One tick: the server levels, the player's tick events, entity tracking, then the client tick. */
    public void tick() {
        for (ServerLevel level : server.getAllLevels()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        track();
        clientTick();
    }

    public void tick(int ticks) { for (int i = 0; i < ticks; i++) tick(); }

    /** Gives each entity of the player's level a client copy made from its spawn packet, then its synced data, motion and moves. */
    private void track() {
        ClientLevel client = mc.f_91073_;
        List<Entity> entities = player.m_284548_().getAllEntities();
        for (Entity e : entities) {
            // Players are never copied, and every entity of the level that is not removed is
            // copied whatever its distance; the game tracks by range and also tracks other
            // players.
            if (e instanceof Player || e.m_213877_()) continue;
            Entity copy = tracked.get(e);
            double[] at = {e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.getXRot()};
            if (copy == null) {
                ClientboundAddEntityPacket add = (ClientboundAddEntityPacket) e.m_5654_();
                copy = add.type().m_20615_(client);
                copy.setId(add.id());
                copy.setUUID(add.uuid());
                copy.m_7678_(add.x(), add.y(), add.z(), add.yRot(), add.xRot());
                client.m_7967_(copy);
                tracked.put(e, copy);
            } else if (!Arrays.equals(at, sent.get(e))) {
                copy.m_6453_(at[0], at[1], at[2], (float) at[3], (float) at[4], 3, false);
            }
            sent.put(e, at);
            copy.m_20256_(e.m_20184_());
            // All synced data is copied every tick, whereas the game sends only the values marked
            // dirty.
            copy.getEntityData().assignValues(e.getEntityData());
        }
        tracked.entrySet().removeIf(entry -> {
            if (!entry.getKey().m_213877_() && entities.contains(entry.getKey())) return false;
            entry.getValue().m_146870_();
            sent.remove(entry.getKey());
            return true;
        });
    }

    /** The client's copy of a server entity, or null before tracking has made one. */
    public Entity clientCopy(Entity serverEntity) { return tracked.get(serverEntity); }

    /** A client tick: START, the player's input from the movement keys, client entities, sounds, then END. */
    public void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        LocalPlayer local = mc.f_91074_;
        if (local != null) {
            Options o = mc.f_91066_;
            Input input = local.input;
            input.f_108568_ = o.f_92085_.m_90857_();
            input.f_108569_ = o.f_92087_.m_90857_();
            input.f_108570_ = o.f_92086_.m_90857_();
            input.f_108571_ = o.f_92088_.m_90857_();
            // The game's keyboard input also scales both impulses down while sneaking; here they
            // stay at -1, 0 or 1.
            input.f_108567_ = (input.f_108568_ ? 1 : 0) - (input.f_108569_ ? 1 : 0);
            input.f_108566_ = (input.f_108570_ ? 1 : 0) - (input.f_108571_ ? 1 : 0);
            input.f_108572_ = o.f_92089_.m_90857_();
            input.f_108573_ = o.f_92090_.m_90857_();
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(local, input));
        }
        if (mc.f_91073_ != null) mc.f_91073_.tick();
        mc.m_91106_().tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A frame: every client entity by the renderer registered for its type, then the hotbar overlay event. */
    public Frame frame(float partial) {
        List<Drawn> drawn = new ArrayList<>();
        GuiGraphics gui = new GuiGraphics();
        if (mc.f_91073_ != null) for (Entity e : mc.f_91073_.m_104735_()) render(e, partial, drawn);
        // Only the hotbar's Post event is posted; Forge posts a Pre and a Post around each overlay
        // it draws.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(mc.getWindow(), gui, partial, new NamedGuiOverlay(new ResourceLocation("hotbar"))));
        return new Frame(drawn, gui);
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> void render(T e, float partial, List<Drawn> drawn) {
        EntityRenderer<T> renderer = (EntityRenderer<T>) renderers.get(e.m_6095_());
        if (renderer == null) return;
        Entity camera = mc.getCameraEntity();
        PoseStack pose = new PoseStack();
        pose.m_85837_(e.m_20185_() - camera.m_20185_(), e.m_20186_() - camera.m_20186_(), e.m_20189_() - camera.m_20189_());
        float yaw = e.f_19859_ + (e.m_146908_() - e.f_19859_) * partial;
        renderer.m_7392_(e, yaw, partial, pose, type -> (what, matrix, light, overlay, r, g, b, a) -> drawn.add(new Drawn(e, type, what, matrix, new float[]{r, g, b, a})), 15728880);
    }

    // Player actions, as the game turns input into calls.

    public void setBlock(BlockPos pos, BlockState state) { player.m_9236_().setBlock(pos, state); mc.f_91073_.setBlock(pos, state); }

    public void hold(ItemStack stack) { player.m_21008_(InteractionHand.MAIN_HAND, stack); mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, stack.copy()); }

    /** Right-click an entity as the game does: hand by hand, on its client copy, then on the server entity, until the client copy takes it. */
    public InteractionResult interact(Entity target) {
        Entity copy = tracked.get(target);
        mc.f_91074_.m_20260_(player.m_6144_());
        InteractionResult result = InteractionResult.PASS;
        for (InteractionHand hand : InteractionHand.values()) {
            boolean taken = copy != null && copy.m_6096_(mc.f_91074_, hand).consumesAction();
            result = target.m_6096_(player, hand);
            if (taken || copy == null && result.consumesAction()) break;
        }
        return result;
    }

    /** Use the held item: on the client, then on the server. */
    public InteractionResultHolder<ItemStack> use() {
        // Only the main hand is used; the game moves on to the off hand when the main hand's use
        // does not consume the action.
        mc.f_91074_.m_21205_().getItem().m_7203_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
        return player.m_21205_().getItem().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    /** Use the held item on a face of a block, clicking the middle of that face. */
    public InteractionResult useOn(BlockPos pos, Direction face) {
        Vec3 click = new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5).m_82549_(Vec3.m_82528_(face.m_122436_()).m_82490_(0.5));
        ItemStack local = mc.f_91074_.m_21205_();
        local.getItem().m_6225_(new UseOnContext(mc.f_91073_, mc.f_91074_, local, click, face));
        ItemStack held = player.m_21205_();
        return held.getItem().m_6225_(new UseOnContext(player.m_9236_(), player, held, click, face));
    }

    /**
     * A fixed 1 damage with a damage type named player goes straight to the target; the game's
     * attack takes its damage from the player's attributes and held item.
     */
    public boolean attack(Entity target) { return target.m_6469_(new DamageSource(new DamageType("player"), player), 1.0F); }

    public void logout() { MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)); }

    public void press(KeyMapping key) { key.setDown(true); }

    public void release(KeyMapping key) { key.setDown(false); }

    // The GameTest server.

    /** Runs every @GameTest of the @GameTestHolder classes, a line a test, then the totals; returns how many failed. */
    public int runGameTests(PrintStream out) {
        int passed = 0, failed = 0;
        for (Class<?> holder : gameTestHolders) {
            List<Method> methods = new ArrayList<>(Arrays.asList(holder.getDeclaredMethods()));
            methods.sort(Comparator.comparing(Method::getName));
            for (Method method : methods) {
                GameTest test = method.getAnnotation(GameTest.class);
                if (test == null) continue;
                String error = runGameTest(method, test);
                String name = holder.getSimpleName().toLowerCase() + "." + method.getName();
                out.println(error == null ? "PASS " + name : "FAIL " + name + ": " + error);
                if (error == null) passed++; else failed++;
            }
        }
        out.println(passed + " passed, " + failed + " failed");
        return failed;
    }

    /** One GameTest on a fresh flat level whose floor is at relative y=0; null when it passed, else why it failed. */
    public static String runGameTest(Method method, GameTest test) {
        // Each test gets its own new server and an empty flat level, apart from the host's server;
        // the game first places the structure template the @GameTest names, which does not happen
        // here.
        GameTestHelper helper = new GameTestHelper(new MinecraftServer().overworld(), new BlockPos(0, -1, 0));
        try {
            method.invoke(null, helper);
            for (int tick = 0; tick < test.m_177042_() && !helper.succeeded(); tick++) helper.tick();
            return helper.succeeded() ? null : "timed out after " + test.m_177042_() + " ticks";
        } catch (InvocationTargetException e) {
            return String.valueOf(e.getCause().getMessage());
        } catch (RuntimeException | IllegalAccessException e) {
            return String.valueOf(e.getMessage());
        }
    }

    /** The start: loads the mod and runs its GameTests; exits non-zero when one fails. */
    public static void main(String[] args) {
        Host host = Host.get();
        System.out.println("Loaded zalravia (Pocket Pilots): " + ForgeRegistries.ITEMS.getValues().size() + " items, "
                + ForgeRegistries.ENTITY_TYPES.getValues().size() + " entity types, " + ForgeRegistries.SOUND_EVENTS.getValues().size() + " sounds, "
                + host.renderers.size() + " renderers, " + host.layers.size() + " model layers");
        System.exit(host.runGameTests(System.out) == 0 ? 0 : 1);
    }
}
