/*
 * Mutable bean of advertisement fields, each with a plain getter and setter and no validation or
 * derived logic. Field names are snake_case and the accessors repeat them, for example getAd_name
 * and setAd_name, so anything that matches by name sees that exact spelling. Unset numbers stay 0,
 * while unset strings and ad_url stay null.
 */
package com.ralleno.squaredance.model.bean;

public class AdBean {

    private int id;
    /**
     * p_team_id is a String while team_id is an int, so the two are not interchangeable without a
     * conversion.
     */
    private String p_team_id;
    private int team_id;
    private int source_type;
    private int ad_parent_id;
    private int ad_group_id;
    private int ad_uid;
    private String ad_name;
    private String ad_desc;
    /**
     * ad_playtime is text, and play_time further down is a separate int field; nothing keeps the
     * two in step.
     */
    private String ad_playtime;
    private String ad_html_link;
    private int ad_ctype;
    private int loop_number;
    /**
     * Stored as an int rather than a boolean, so any integer value is accepted.
     */
    private int is_tail;
    private int ad_type;
    private String ad_image;
    /**
     * Declared as Object, so any value is stored as given and callers must check its runtime type
     * before casting.
     */
    private Object ad_url;
    private int ad_position;
    private String ad_video_link;
    private int ad_number;
    private int ad_team_number;
    private int ad_sort;
    /**
     * ad_stime and ad_etime are independent ints with no check on their order.
     */
    private int ad_stime;
    private int ad_etime;
    private int ad_proportion;
    /**
     * Kept as an unparsed string.
     */
    private String update_time;
    /**
     * A bare int; the setter accepts any value.
     */
    private int ad_status;
    private int play_time;
    private int start_time;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getP_team_id() {
        return p_team_id;
    }

    public void setP_team_id(String p_team_id) {
        this.p_team_id = p_team_id;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public int getAd_parent_id() {
        return ad_parent_id;
    }

    public void setAd_parent_id(int ad_parent_id) {
        this.ad_parent_id = ad_parent_id;
    }

    public int getAd_group_id() {
        return ad_group_id;
    }

    public void setAd_group_id(int ad_group_id) {
        this.ad_group_id = ad_group_id;
    }

    public int getAd_uid() {
        return ad_uid;
    }

    public void setAd_uid(int ad_uid) {
        this.ad_uid = ad_uid;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_desc() {
        return ad_desc;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    public String getAd_playtime() {
        return ad_playtime;
    }

    public void setAd_playtime(String ad_playtime) {
        this.ad_playtime = ad_playtime;
    }

    public String getAd_html_link() {
        return ad_html_link;
    }

    public void setAd_html_link(String ad_html_link) {
        this.ad_html_link = ad_html_link;
    }

    public int getAd_ctype() {
        return ad_ctype;
    }

    public void setAd_ctype(int ad_ctype) {
        this.ad_ctype = ad_ctype;
    }

    public int getLoop_number() {
        return loop_number;
    }

    public void setLoop_number(int loop_number) {
        this.loop_number = loop_number;
    }

    public int getIs_tail() {
        return is_tail;
    }

    public void setIs_tail(int is_tail) {
        this.is_tail = is_tail;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    /**
     * Returns the stored Object as it is, with no conversion.
     */
    public Object getAd_url() {
        return ad_url;
    }

    /**
     * Accepts any object, including null.
     */
    public void setAd_url(Object ad_url) {
        this.ad_url = ad_url;
    }

    public int getAd_position() {
        return ad_position;
    }

    public void setAd_position(int ad_position) {
        this.ad_position = ad_position;
    }

    public String getAd_video_link() {
        return ad_video_link;
    }

    public void setAd_video_link(String ad_video_link) {
        this.ad_video_link = ad_video_link;
    }

    public int getAd_number() {
        return ad_number;
    }

    public void setAd_number(int ad_number) {
        this.ad_number = ad_number;
    }

    public int getAd_team_number() {
        return ad_team_number;
    }

    public void setAd_team_number(int ad_team_number) {
        this.ad_team_number = ad_team_number;
    }

    public int getAd_sort() {
        return ad_sort;
    }

    public void setAd_sort(int ad_sort) {
        this.ad_sort = ad_sort;
    }

    public int getAd_stime() {
        return ad_stime;
    }

    public void setAd_stime(int ad_stime) {
        this.ad_stime = ad_stime;
    }

    public int getAd_etime() {
        return ad_etime;
    }

    public void setAd_etime(int ad_etime) {
        this.ad_etime = ad_etime;
    }

    public int getAd_proportion() {
        return ad_proportion;
    }

    public void setAd_proportion(int ad_proportion) {
        this.ad_proportion = ad_proportion;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getAd_status() {
        return ad_status;
    }

    public void setAd_status(int ad_status) {
        this.ad_status = ad_status;
    }

    public int getPlay_time() {
        return play_time;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }
}
