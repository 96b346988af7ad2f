/*
 * Two ranking scopes: friends only, or everyone.
 */
package app.model.type;

public enum RankingScope {
    RANKING_FRIENDS,    // 好友排行
    RANKING_ALL        // 全部排行
}
