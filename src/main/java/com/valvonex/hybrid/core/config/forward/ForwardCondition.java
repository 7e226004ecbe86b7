/*
 * Single-method callback that tells whether a forward should happen.
 */
package com.valvonex.hybrid.core.config.forward;

public interface ForwardCondition {
    boolean isSatisfied();
}
