/*
 * Immutable wrapper for a single int result code, fixed at construction.
 */
package app.data.state;

/**
 * 微信支付结果码
 */
public class StateHolder {
    private final int state;

    public StateHolder(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
