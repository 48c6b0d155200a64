/*
 * Holds a user's profile and three server addresses in public mutable fields, all of which stay
 * null until assigned.
 */
package com.ralleno.squaredance.model;

public class User {
    public Long uid;
    public String age;
    public String avatar;
    public String nickName;
    public String sex;
    public String apiHost; //值 服舞服务器接口地址
    public String imgHost;//图片服务器地址
    public String viDeoHost;//视频服务器地址

    /**
     * Prints every field, quoting string values in single quotes; uid is unquoted, and unset
     * fields appear as null.
     */
    @Override
    public String toString() {
        return "User{" +
                "uid=" + uid +
                ", age='" + age + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", apiHost='" + apiHost + '\'' +
                ", imgHost='" + imgHost + '\'' +
                ", viDeoHost='" + viDeoHost + '\'' +
                '}';
    }
}
