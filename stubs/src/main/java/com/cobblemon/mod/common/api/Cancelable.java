// Stand-in for Cobblemon's Cancelable event base.
package com.cobblemon.mod.common.api;

public abstract class Cancelable {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }
}
