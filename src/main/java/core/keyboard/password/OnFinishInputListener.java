/*
 * A callback with a single method, which receives the finished password.
 */
package core.keyboard.password;

/**
 * 六位密码输入完毕
 */
public interface OnFinishInputListener {
    void onFinish(String password);
}
