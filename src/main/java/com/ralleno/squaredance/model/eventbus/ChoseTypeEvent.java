/*
 * Carries two strings, a type and a chosen type, alongside two public static string constants
 * offered as values.
 */
package com.ralleno.squaredance.model.eventbus;

public class ChoseTypeEvent {
    public static String TYPE_HOT = "TYPE_HOT";//热门舞曲
    public static String TYPE_LEAVEL = "TYPE_LEAVEL";//等级推荐
    private String type;
    private String choseType;

    /**
     * Neither argument is checked, so either may be null or any string, not only the two constants
     * above.
     */
    public ChoseTypeEvent(String type, String choseType) {
        this.type = type;
        this.choseType = choseType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChoseType() {
        return choseType;
    }

    public void setChoseType(String choseType) {
        this.choseType = choseType;
    }
}
