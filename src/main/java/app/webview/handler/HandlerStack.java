/*
 * Last-in-first-out holder of page event handlers. closeAll closes each one in insertion order,
 * bottom first, then empties the stack, and pop on an empty stack throws EmptyStackException.
 */
package app.webview.handler;

import java.util.Stack;

public class HandlerStack {

    public Stack<PageEventHandler> handlers = new Stack<PageEventHandler>();

    public PageEventHandler pop() {
        return handlers.pop();
    }

    public boolean isEmpty() {
        return handlers.isEmpty();
    }

    public void closeAll() {
        if (!isEmpty()) {
            for (PageEventHandler handler : handlers) {
                handler.close();
            }
            handlers.clear();
        }
    }

    public void push(PageEventHandler eventHandler) {
        handlers.push(eventHandler);
    }
}
