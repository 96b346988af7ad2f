package app.model.type;

/**
 * Web页面类型常量。
 * Web page type constants.
 * 
 * <p>此枚举定义了应用中不同类型的Web页面。
 * This enum defines different types of web pages in the application.</p>
 * 
 */
public enum WebType {
    /**
     * 默认Web页面。
     * Default web page.
     */
    DEFAULT,
    
    /**
     * 商城中的Web页面。
     * Web page in the mall.
     */
    MALL_WEB,
    
    /**
     * 通用Web页面。
     * Common web page.
     */
    COMMON_WEB
}
