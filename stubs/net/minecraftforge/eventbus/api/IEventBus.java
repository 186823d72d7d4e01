// Stand-in for Forge 47's IEventBus (not Forge): listeners register, events are posted.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A class registers its static @SubscribeEvent methods; an object its instance ones. */
    void register(Object target);

    boolean post(Event event);
}
