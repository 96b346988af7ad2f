/*
 * Wearer profile: sex, age, height, weight and step length, all as ints.
 */
package com.base.project.app.bean.ble;

public class OwnerBean {
    /**
     * Intended values for sexy. The class does not reject other ints.
     */
    public final static int FEMALE =0;
    public final static int MALE =1;
     public int sexy;//0:female 1:male
     public int age;
     public int height;
     public int weight;
     public int stepLength;

    @Override
    public String toString() {
        return "OwnerBean{" +
                "sexy=" + sexy +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", stepLength=" + stepLength +
                '}';
    }
}
