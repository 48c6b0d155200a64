/*
 * Holds one medal entry: a URL, medalname, medalds and a show flag. isshow stays false until
 * setIsshow(true) runs, and the two String fields declared at the end are null until set.
 */
package com.ralleno.squaredance.model.bean;

public class MedalList {

    private String url;

    private boolean isshow;

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMedalname() {
        return medalname;
    }

    public void setMedalname(String medalname) {
        this.medalname = medalname;
    }

    public String getMedalds() {
        return medalds;
    }

    public void setMedalds(String medalds) {
        this.medalds = medalds;
    }

    private String medalname;
    private String medalds;
}
