// Stand-in for Minecraft 1.20.1's Options (not the game): the movement keys, the mods' keys, hideGui and the camera type.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92085_ = key("key.forward", GLFW.GLFW_KEY_W);
    public final KeyMapping f_92086_ = key("key.left", GLFW.GLFW_KEY_A);
    public final KeyMapping f_92087_ = key("key.back", GLFW.GLFW_KEY_S);
    public final KeyMapping f_92088_ = key("key.right", GLFW.GLFW_KEY_D);
    public final KeyMapping f_92089_ = key("key.jump", GLFW.GLFW_KEY_SPACE);
    public final KeyMapping f_92090_ = key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
    /**
     * Only the six movement keys are listed in this stub, unlike the game, whose key list also has
     * attack, use, inventory, chat and the other controls.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92085_, f_92086_, f_92087_, f_92088_, f_92089_, f_92090_));
    public boolean f_92062_;
    private CameraType cameraType = CameraType.FIRST_PERSON;

    private static KeyMapping key(String name, int code) { return new KeyMapping(name, InputConstants.Type.KEYSYM, code, "key.categories.movement"); }

    public CameraType m_92176_() { return cameraType; }
    public void m_92157_(CameraType type) { cameraType = type; }
}
