package app.hook;

/**
 * 请求开始和结束的回调：开始时显示加载，结束时（成功、失败或取消）关闭加载。
 * The start hook has two names in the screens; the transformer calls both.
 */
public interface LoadingCallback {

    /**
     * Both start hooks default to no-ops, so a screen overrides whichever name it uses. Only
     * finishRequest is required.
     */
    default void startRequest() {
    }

    default void beginRequest() {
    }

    void finishRequest();
}
