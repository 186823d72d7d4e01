// Stand-in for Forge 47's Event (not Forge): the base of everything posted on a bus.
package net.minecraftforge.eventbus.api;

/**
 * Unlike Forge's Event, this carries no cancellation state.
 */
public class Event {
}
