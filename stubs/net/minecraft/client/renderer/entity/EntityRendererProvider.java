// Stand-in for Minecraft 1.20.1's EntityRendererProvider (not the game): makes a renderer from the baked model layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final Map<ModelLayerLocation, ModelPart> layers;

        /**
         * Holds only baked layers; Minecraft's Context also carries dispatchers, renderers,
         * resources and font.
         */
        public Context(Map<ModelLayerLocation, ModelPart> layers) { this.layers = layers; }

        public ModelPart m_174023_(ModelLayerLocation location) {
            ModelPart part = layers.get(location);
            if (part == null) throw new IllegalArgumentException("No model for layer " + location);
            return part;
        }
    }
}
