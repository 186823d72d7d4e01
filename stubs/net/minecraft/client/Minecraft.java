// Stand-in for Minecraft 1.20.1's Minecraft (not the game): the client, its level, player, options, camera, sounds and renderers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;

/**
 * The window is a fixed 427 by 240 in this stub, unlike the game, where its size follows the real
 * display and the user's settings.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private Entity cameraEntity;
    private final SoundManager soundManager = new SoundManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final Window window = new Window(427, 240);

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91118_(Entity entity) { cameraEntity = entity; }
    public Entity getCameraEntity() { return cameraEntity; }
    public SoundManager m_91106_() { return soundManager; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public Window getWindow() { return window; }
}
