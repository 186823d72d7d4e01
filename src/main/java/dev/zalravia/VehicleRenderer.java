/*
 * Draws every vehicle entity from a model baked once per kind in the constructor. Each frame
 * rotates the pose by yaw and scales it by the kind's scale. It then draws, in a Y-flipped inner
 * pose, the named parts tinted from PilotModels tables, followed by kind-specific extra parts.
 * After popping that pose, it draws one block per unit of load and one turbine item per mounted
 * turbine. Each push is paired with a pop, so the stack returns to its entry depth before super
 * runs.
 */
package dev.zalravia;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/** Renders every vehicle kind from its baked model layer, plus carried cargo and mounted turbines. */
public class VehicleRenderer extends EntityRenderer<Vehicle> {
    /**
     * A single white texture, so the RGB tint passed per part fully decides each part's color.
     */
    private static final ResourceLocation TEX = new ResourceLocation("zalravia", "textures/entity/white.png");
    /**
     * Filled for every kind in the constructor, so models.get never returns null for a valid kind.
     */
    private final Map<VehicleKind, ModelPart> models = new EnumMap<>(VehicleKind.class);

    /**
     * The location is built from the lowercased constant name with layer "main". For example,
     * SKYCRANE gives zalravia:skycrane with layer main.
     */
    public static ModelLayerLocation layer(VehicleKind kind) {
        return new ModelLayerLocation(new ResourceLocation("zalravia", kind.name().toLowerCase(Locale.ROOT)), "main");
    }

    public VehicleRenderer(EntityRendererProvider.Context context) {
        super(context);
        for (VehicleKind k : VehicleKind.values()) {
            models.put(k, context.m_174023_(layer(k))); // key: baked layer per type
        }
        // Fixed radius that does not follow the kind's scale.
        f_114477_ = 0.35f; // shadow radius
    }

    @Override
    public ResourceLocation m_5478_(Vehicle v) {
        return TEX;
    }

    @Override
    public void m_7392_(Vehicle v, float yaw, float partial, PoseStack ps, MultiBufferSource buffer, int light) {
        ps.m_85836_(); // push
        ps.m_252781_(Axis.f_252436_.m_252977_(-yaw)); // mulPose, rotateY
        // This scale applies to everything drawn until the final pop, including cargo and
        // turbines. For example, CARGO enlarges all of it by 1.15.
        float s = v.kind().scale;
        ps.m_85841_(s, s, s); // scale
        ps.m_85836_(); // push
        // The flip sits in its own push so that cargo and turbines, drawn after the pop below,
        // stay upright.
        ps.m_85841_(1.0f, -1.0f, 1.0f); // entity models come upside down
        ModelPart root = models.get(v.kind());
        VertexConsumer out = buffer.m_6299_(RenderType.m_110458_(TEX));
        // names and colors are read as parallel arrays by the same index.
        String[] names = v.helicopter() ? PilotModels.HELI_NAMES : PilotModels.CAR_NAMES;
        int[] colors = v.helicopter() ? PilotModels.HELI_COLORS : PilotModels.CAR_COLORS;
        for (int i = 0; i < names.length; i++) {
            int color = colors[i];
            // these part indexes take the kind's body color
            if (v.helicopter() ? i == 1 || i == 3 || i == 5 : i == 1 || i == 2 || i == 4) color = v.kind().color;
            draw(root.m_171324_(names[i]), names[i], color, v, partial, ps, out, light); // getChild
        }
        for (String name : PilotModels.extras(v.kind())) {
            // Extra parts named with the prefix rotor are drawn in a fixed dark blue-gray, and
            // every other extra takes the body color.
            draw(root.m_171324_(name), name, name.startsWith("rotor") ? 0x242C38 : v.kind().color, v, partial, ps, out, light);
        }
        ps.m_85849_(); // pop
        // cargo: blocks carried by the vehicle
        for (int i = 0; i < v.load(); i++) {
            ps.m_85836_();
            if (v.helicopter()) { // two cargo columns on the two sides
                // The first half of capacity sits at x -0.36 and the second half at x 0.16,
                // stepping 0.21 along z from -0.35. With capacity 6, i = 0..2 go left at z -0.35,
                // -0.14 and 0.07, and i = 3..5 go right at the same z values.
                ps.m_85837_(i < v.capacity() / 2 ? -0.36 : 0.16, 0.24, -0.35 + (i % (v.capacity() / 2)) * 0.21);
            } else {
                // Every ground-vehicle block uses the same offset, so several loaded blocks
                // overlap in one spot.
                ps.m_85837_(-0.10, 0.63, -0.28);
            }
            ps.m_85841_(0.2f, 0.2f, 0.2f);
            // Draws the block's default state at the 0.2 scale set above.
            Minecraft.m_91087_().m_91289_().m_110912_(Blocks.f_50077_.m_49966_(), ps, buffer, light, OverlayTexture.f_118083_);
            ps.m_85849_();
        }
        // mounted turbines, the first on the left, the rest on the right
        for (int i = 0; i < v.turbines(); i++) {
            ps.m_85836_();
            // Only index 0 goes to the left. Every later turbine shares the right-hand offset, so
            // a third turbine overlaps the second.
            ps.m_85837_(i == 0 ? -0.36 : 0.36, 0.32, -0.27);
            ps.m_85841_(0.42f, 0.42f, 0.42f);
            Minecraft.m_91087_().m_91291_().m_269128_(new ItemStack(ZalraVia.TURBINE.get()), ItemDisplayContext.FIXED,
                    light, OverlayTexture.f_118083_, ps, buffer, v.m_9236_(), v.m_19879_() + i);
            ps.m_85849_();
        }
        ps.m_85849_(); // pop
        // Called after the outer pop, so super sees the pose as it was on entry.
        super.m_7392_(v, yaw, partial, ps, buffer, light); // render
    }

    private static void draw(ModelPart part, String name, int color, Vehicle v, float partial, PoseStack ps, VertexConsumer out, int light) {
        if (name.startsWith("rotor")) {
            // While piloted, the angle is f_19797_ plus partial, times 1.5 radians, so it advances
            // smoothly between ticks. Otherwise it is reset to 0.
            part.f_104204_ = v.piloting() ? (v.f_19797_ + partial) * 1.5f : 0.0f; // rotors stand still unless piloted
        }
        // Unpacks 0xRRGGBB into 0..1 floats. For example, 0x4098E8 gives r = 64/255 ≈ 0.25, g =
        // 152/255 ≈ 0.60 and b = 232/255 ≈ 0.91, with alpha fixed at 1.
        part.m_104306_(ps, out, light, OverlayTexture.f_118083_, ((color >> 16) & 0xFF) / 255f,
                ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1.0f); // render(..., r,g,b,a)
    }
}
