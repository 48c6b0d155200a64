/*
 * Models a reply with an int return code, a message string and a nested data object whose fields
 * are all strings. The nested DataBean is Serializable while the outer class is not, so only the
 * data part fits where Serializable is required; EndDanceEvent in this document carries exactly
 * that nested type. All getters return what the setters stored, with no parsing or defaults beyond
 * Java's.
 */
package com.ralleno.squaredance.model.bean;

import java.io.Serializable;

public class SignStateBean {

    /**
     * Reads 0 until setReturnCode is called, so an unset code cannot be told apart from a real 0.
     */
    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, even ones that read as numbers such as use time, calorie and
     * experience, so callers must parse them and handle null or non-numeric text themselves.
     */
    public static class DataBean implements Serializable {

        private String signStatus;
        private String id;
        private String endStatus;
        private String useTime;
        private String memberCalorie;
        private String memberExp;

        public String getMemberExp() {
            return memberExp;
        }

        public void setMemberExp(String memberExp) {
            this.memberExp = memberExp;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getEndStatus() {
            return endStatus;
        }

        public void setEndStatus(String endStatus) {
            this.endStatus = endStatus;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getMemberCalorie() {
            return memberCalorie;
        }

        public void setMemberCalorie(String memberCalorie) {
            this.memberCalorie = memberCalorie;
        }
    }
}
