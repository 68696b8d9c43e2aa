// Stand-in for the loader's events.
package net.neoforged.bus.api;

public class Event {
}
