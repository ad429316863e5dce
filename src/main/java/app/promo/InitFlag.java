/*
 * Process-wide static flag holding one atomic boolean, false at start.
 */
package app.promo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitFlag {
    public static AtomicBoolean started = new AtomicBoolean(false);
}
