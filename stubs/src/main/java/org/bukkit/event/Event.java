// Stand-in for the Bukkit 1.12 API's Event.
package org.bukkit.event;

public abstract class Event {
}
