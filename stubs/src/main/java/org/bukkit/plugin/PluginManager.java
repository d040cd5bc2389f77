// Stand-in for the Bukkit 1.12 API's PluginManager: enabled plugins by name, and the listeners that
// events are handed to.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** The host's part: a plugin counts as enabled once its onEnable has run. */
    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
        plugins.put(plugin.getName(), plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /** Calls each handler whose parameter takes the event; a handler that throws is reported. */
    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler[0]);
                e.printStackTrace(System.out);
            }
        }
    }
}
