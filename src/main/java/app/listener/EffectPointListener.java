package app.listener;

/**
 * Result of a delayed wake-up decode (WakeUpManager.decodeWakeUpDelayed).
 */
public interface EffectPointListener extends WakeUpListener {
}
