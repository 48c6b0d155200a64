/*
 * Carries the profile values gathered before phone verification from one screen to the next as a
 * single event object. All values are text, unlike WXUserInfoBean whose sex is an int. Only the
 * image url has a setter, so it is the one value that can change after the event is built.
 */
package com.ralleno.squaredance.model.eventbus;

/**
 * Carries the profile entered before phone verification (WeChat registration) to the phone page.
 */
public class UserRegisterInfoEvent {

    private String nickName;
    private String realName;
    private String sex;
    private String age;
    private String openID;
    /**
     * Url of the head image.
     */
    private String mImgPath;
    /**
     * Registration type, "3" for WeChat.
     */
    private String type;

    /**
     * The argument order is nickName, realName, sex, age, openID, image url, type; all are
     * Strings, so a swapped pair compiles without notice.
     */
    public UserRegisterInfoEvent(String nickName, String realName, String sex, String age,
            String openID, String mImgPath, String type) {
        this.nickName = nickName;
        this.realName = realName;
        this.sex = sex;
        this.age = age;
        this.openID = openID;
        this.mImgPath = mImgPath;
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getOpenID() {
        return openID;
    }

    public String getmImgPath() {
        return mImgPath;
    }

    /**
     * The only setter, so a receiver can replace the image url on the same event it got.
     */
    public void setmImgPath(String mImgPath) {
        this.mImgPath = mImgPath;
    }

    public String getType() {
        return type;
    }

    /**
     * Prints every field, openID included, so any log of this event carries that identifier.
     */
    @Override
    public String toString() {
        return "UserRegisterInfoEvent{nickName=" + nickName + ", realName=" + realName
                + ", sex=" + sex + ", age=" + age + ", openID=" + openID
                + ", mImgPath=" + mImgPath + ", type=" + type + "}";
    }
}
