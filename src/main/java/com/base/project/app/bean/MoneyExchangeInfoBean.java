/*
 * Holds exchangeable, exchanged and rate values, all as strings.
 */
package com.base.project.app.bean;

public class MoneyExchangeInfoBean {
    public String exchangeable;
    public String exchanged;
    public String rate;
}
