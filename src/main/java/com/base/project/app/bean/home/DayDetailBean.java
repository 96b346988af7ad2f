/*
 * Holds one day's detail figures: a set of summary values plus twenty-four separately named hourly
 * int fields from zero to twentyThree. Each field is public and has a matching getter and setter
 * that only read or assign it, so nothing here validates, derives or totals values. Int fields
 * default to 0 and String fields to null, so an unset int cannot be told apart from a real zero.
 */
package com.base.project.app.bean.home;

public class DayDetailBean {
    public int complete;//目标完成率
    public String mileage;//公里数
    public int strongSportTime;//强运动时间
    /**
     * Both temperature bounds are Strings, so comparing them needs parsing first, and nothing
     * checks that the minimum is below the maximum.
     */
    public String minTemp;//最小温度
    public String maxTemp;//最大温度
    /**
     * The hours are distinct fields rather than an array, so code that walks the day in order must
     * call the getters from getZero through getTwentyThree one by one; for example, index 13 maps
     * to thirteen.
     */
    public int zero;//以下为步数，每一个小时
    public int one;
    public int two;
    public int three;
    public int four;
    public int five;
    public int six;
    public int seven;
    public int eight;
    public int nine;
    public int ten;
    public int eleven;
    public int twelve;
    public int thirteen;
    public int fourteen;
    public int fifteen;
    public int sixteen;
    public int seventeen;
    public int eighteen;
    public int nineteen;
    public int twenty;
    public int twentyOne;
    /**
     * This field is spelled twentytwo with a lowercase t, and its accessors are getTwentytwo and
     * setTwentytwo, so any name-based mapping must use that exact spelling.
     */
    public int twentytwo;
    public int twentyThree;
    /**
     * stepNumber is stored on its own and no code here sums the hourly fields into it, so the two
     * can disagree if set separately; for example, the hours can add to 900 while stepNumber stays
     * 0.
     */
    public int stepNumber;

    /**
     * calories, heartData and hrv are Strings while sportTime is an int, so numeric work on the
     * first three needs parsing.
     */
    public String calories;
    public String heartData;
    public String hrv;
    /**
     * HomePageDataBean keeps sportTime as a String, so copying between the two types needs a
     * conversion.
     */
    public int sportTime;

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getHeartData() {
        return heartData;
    }

    public void setHeartData(String heartData) {
        this.heartData = heartData;
    }

    public String getHrv() {
        return hrv;
    }

    public void setHrv(String hrv) {
        this.hrv = hrv;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    /**
     * complete is an int, so any fractional rate has to be rounded or truncated before it is set.
     */
    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public int getStrongSportTime() {
        return strongSportTime;
    }

    public void setStrongSportTime(int strongSportTime) {
        this.strongSportTime = strongSportTime;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    /**
     * The hour accessors follow the field order, pairing each hour field with exactly one getter
     * and one setter.
     */
    public int getZero() {
        return zero;
    }

    public void setZero(int zero) {
        this.zero = zero;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public int getFive() {
        return five;
    }

    public void setFive(int five) {
        this.five = five;
    }

    public int getSix() {
        return six;
    }

    public void setSix(int six) {
        this.six = six;
    }

    public int getSeven() {
        return seven;
    }

    public void setSeven(int seven) {
        this.seven = seven;
    }

    public int getEight() {
        return eight;
    }

    public void setEight(int eight) {
        this.eight = eight;
    }

    public int getNine() {
        return nine;
    }

    public void setNine(int nine) {
        this.nine = nine;
    }

    public int getTen() {
        return ten;
    }

    public void setTen(int ten) {
        this.ten = ten;
    }

    public int getEleven() {
        return eleven;
    }

    public void setEleven(int eleven) {
        this.eleven = eleven;
    }

    public int getTwelve() {
        return twelve;
    }

    public void setTwelve(int twelve) {
        this.twelve = twelve;
    }

    public int getThirteen() {
        return thirteen;
    }

    public void setThirteen(int thirteen) {
        this.thirteen = thirteen;
    }

    public int getFourteen() {
        return fourteen;
    }

    public void setFourteen(int fourteen) {
        this.fourteen = fourteen;
    }

    public int getFifteen() {
        return fifteen;
    }

    public void setFifteen(int fifteen) {
        this.fifteen = fifteen;
    }

    public int getSixteen() {
        return sixteen;
    }

    public void setSixteen(int sixteen) {
        this.sixteen = sixteen;
    }

    public int getSeventeen() {
        return seventeen;
    }

    public void setSeventeen(int seventeen) {
        this.seventeen = seventeen;
    }

    public int getEighteen() {
        return eighteen;
    }

    public void setEighteen(int eighteen) {
        this.eighteen = eighteen;
    }

    public int getNineteen() {
        return nineteen;
    }

    public void setNineteen(int nineteen) {
        this.nineteen = nineteen;
    }

    public int getTwenty() {
        return twenty;
    }

    public void setTwenty(int twenty) {
        this.twenty = twenty;
    }

    public int getTwentyOne() {
        return twentyOne;
    }

    public void setTwentyOne(int twentyOne) {
        this.twentyOne = twentyOne;
    }

    public int getTwentytwo() {
        return twentytwo;
    }

    public void setTwentytwo(int twentytwo) {
        this.twentytwo = twentytwo;
    }

    public int getTwentyThree() {
        return twentyThree;
    }

    public void setTwentyThree(int twentyThree) {
        this.twentyThree = twentyThree;
    }

    /**
     * Returns the stored total as set, independent of the hourly values above.
     */
    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }
}
