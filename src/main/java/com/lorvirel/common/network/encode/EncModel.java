/*
 * Pairs a value of type R, held as user, with a value of type T, held as device; both can be
 * replaced through setters and may be null.
 */
package com.lorvirel.common.network.encode;

public class EncModel<R, T> {
    private R user;
    private T device;

    public EncModel(R user, T device) {
        this.user = user;
        this.device = device;
    }

    public T getDevice() {
        return device;
    }

    public R getUser() {
        return user;
    }

    public void setDevice(T device) {
        this.device = device;
    }

    public void setUser(R user) {
        this.user = user;
    }
}
