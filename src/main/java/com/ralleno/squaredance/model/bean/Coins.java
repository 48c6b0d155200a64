/*
 * Serializable pair of an integer amount and a checked flag that starts false. The amount is set
 * by the only constructor and can be changed later.
 */
package com.ralleno.squaredance.model.bean;

import java.io.Serializable;

public class Coins implements Serializable {
    private int Money;
    private boolean isChecked;

    public int getMoney() {
        return Money;
    }

    public Coins(int money) {
        Money = money;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
