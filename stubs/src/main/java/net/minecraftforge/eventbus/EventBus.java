/*
 * Forge's bus API backed by a NeoForge bus; unlike Forge's IEventBus, this one has no unregister
 * and no generic listeners, so a registered listener stays for the life of the bus.
 */
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for Minecraft Forge 1.20.1's EventBus: Forge's bus API handing on to one served NeoForge bus, which orders and runs the listeners. */
public class EventBus implements IEventBus {
    static {
        // the NeoForge bus logs through log4j-api; without log4j-core, use its simple logger instead of a startup error
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    private final net.neoforged.bus.api.IEventBus bus = net.neoforged.bus.api.BusBuilder.builder()
            // the NeoForge bus rethrows a listener's exception after this handler; nothing to log here
            .setExceptionHandler((b, event, listeners, index, error) -> { })
            .build();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Class<?> c = type; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                    throw new IllegalArgumentException("@SubscribeEvent method " + method
                            + " must take exactly one parameter, a subtype of " + Event.class.getName());
                }
                method.setAccessible(true);
                addMethodListener(subscribe, params[0].asSubclass(Event.class), statics ? null : target, method);
            }
        }
    }

    private <T extends Event> void addMethodListener(SubscribeEvent subscribe, Class<T> eventType, Object owner, Method method) {
        addListener(subscribe.priority(), subscribe.receiveCanceled(), eventType, event -> {
            try {
                method.invoke(owner, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException r) {
                    throw r;
                }
                if (cause instanceof Error err) {
                    throw err;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (eventType == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(eventType)) {
            throw new IllegalArgumentException("cannot tell the event type of listener " + consumer
                    + "; use addListener(priority, receiveCanceled, eventType, consumer)");
        }
        addListener(EventPriority.NORMAL, false, (Class<T>) eventType, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        // The NeoForge bus skips canceled ICancellableEvents for listeners without receiveCanceled; a
        // listener on a non-cancelable supertype (e.g. LivingEvent) still skips a canceled subtype here.
        boolean neoReceiveCanceled = receiveCanceled || !ICancellableEvent.class.isAssignableFrom(eventType);
        bus.addListener(priority.toNeo(), neoReceiveCanceled, eventType, event -> {
            if (receiveCanceled || !event.isCanceled()) {
                consumer.accept(event);
            }
        });
    }

    @Override
    public boolean post(Event event) {
        bus.post(event);
        return event.isCanceled();
    }
}
