package app.model.type;

/**
 * 方向枚举类型
 */
public enum Direction {
    /**
     * Outgoing direction; Direction has no other value besides IN.
     */
    OUT,    // 出方向
    IN      // 入方向
}
